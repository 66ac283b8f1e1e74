package arl.terminal.craneexecutor.common;

import org.joda.time.Period;

public class Settings {

    /**
     * A static final string that holds the current client version.
     */
    public static final String clientApiVersion = "1.0.0";

    public static String getClientApiVersion(){
        return clientApiVersion;
    }

    /**
     * Holds the frequency at which the GPS sync shall be performed.
     */
    private static Period gpsSyncFrequency = Period.minutes(29);

    public static Period getGpsSyncFrequency(){
        return gpsSyncFrequency;

    }

    /**
     * Holds the interval after which GPS data shall be considered invalid.
     */
    private static Period gpsDataExpirationInterval = Period.hours(23);

    public static Period getGpsDataExpirationInterval(){
        return gpsDataExpirationInterval;
    }
}
