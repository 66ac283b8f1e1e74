/* Stand-in for Google Play services (not served by Maven Central): only the members this app calls, handing on to Android's LocationManager. */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_DISABLED = 3;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        // Any nonzero code gets a fixed message here; in Play services this constructor leaves the
        // message null.
        return errorCode == SUCCESS ? null : "Location provider is disabled (code " + errorCode + ")";
    }
}
