/*
 * Holds the action name and extra key of the time-changed broadcast, built from the nested class's
 * full name.
 */
package com.zaldalor.shipping.general.timeAndLocation.time;

/**
 * Local broadcasts sent by {@link TimeStorage}.
 */
public class TimeStorageEvents {
    public static class TimeChanged {
        public final static String INTENT = TimeChanged.class.getName() + ".INTENT";
        public final static String TIME = TimeChanged.class.getName() + ".TIME";
    }
}
