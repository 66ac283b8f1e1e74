/* Stand-in for Google Play services (not served by Maven Central): only the members this app calls, handing on to Android's LocationManager. */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(int statusCode) {
        super(statusCode);
    }

    /** Opens the device's location settings. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // This opens the settings screen instead of the resolution dialog that Play services
        // shows.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
