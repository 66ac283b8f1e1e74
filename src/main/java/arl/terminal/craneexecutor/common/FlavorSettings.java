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

    public static String getServerApiPath() {
        return targetServerPath;
    }

    /**
     * Whether Google Analytics is initialised in test (dry run) mode
     */
    public static boolean getIsDryRunGoogleAnalytics() {
        return isDryRunGoogleAnalytics;
    }


    public static String getArlTimeServerUrl () {
        return "https://platforms.shippingco.example/SSCE/api/mobile/now/";
    }

}
