package arl.terminal.craneexecutor.common;

/**
 * This class stores settings that depend on flavor.
 */
public class FlavorSettings {

    private static final String developerMachine = "https://platforms.shippingco.example/";
    /**
     * True keeps Google Analytics in dry run mode, so hits are not sent.
     */
    private static final boolean isDryRunGoogleAnalytics = true;
    /**
     * The base path already ends with a slash, so the API segment is appended with no separator.
     */
    private static final String targetServerPath = developerMachine +  "SSCE/api/ce/";

    /**
     * System properties that point the app at another server, for instance the stand-in on this
     * machine; the URLs above stay the defaults.
     */
    public static final String SERVER_API_PATH_PROPERTY = "craneexecutor.serverApiPath";
    public static final String TIME_SERVER_URL_PROPERTY = "craneexecutor.timeServerUrl";

    public static String getServerApiPath() {
        return System.getProperty(SERVER_API_PATH_PROPERTY, targetServerPath);
    }

    /**
     * Whether Google Analytics is initialised in test (dry run) mode
     */
    public static boolean getIsDryRunGoogleAnalytics() {
        return isDryRunGoogleAnalytics;
    }


    public static String getArlTimeServerUrl () {
        return System.getProperty(TIME_SERVER_URL_PROPERTY, "https://platforms.shippingco.example/SSCE/api/mobile/now/");
    }

}
