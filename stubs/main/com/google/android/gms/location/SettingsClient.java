/* Stand-in for Google Play services (not served by Maven Central): only the members this app calls, handing on to Android's LocationManager. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

/** Location settings are satisfied while the GPS provider is on; while it is off, the user can turn it on. */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * The request is ignored, unlike Play services, which checks what its location requests need.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? Task.forResult(new LocationSettingsResponse())
                : Task.<LocationSettingsResponse>forException(new ResolvableApiException(CommonStatusCodes.RESOLUTION_REQUIRED));
    }
}
