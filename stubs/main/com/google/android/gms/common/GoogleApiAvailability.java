/* Stand-in for Google Play services (not served by Maven Central): only the members this app calls, handing on to Android's LocationManager. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /** Available while the device's GPS location provider is on. */
    public int isGooglePlayServicesAvailable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // This follows the GPS switch, unlike Play services, which reports on the installed
        // services app and not on location settings.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage(new ConnectionResult(errorCode).getErrorMessage())
                .setOnCancelListener(cancelListener)
                .create();
    }
}
