/* Stand-in for Google Play services (not served by Maven Central): only the members this app calls, handing on to Android's LocationManager. */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }

    /** Fused locations from the GPS and network providers of LocationManager. */
    public static class FusedLocationProviderApi {
        private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

        private static LocationManager getManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        public Location getLastLocation(GoogleApiClient client) {
            Location best = null;
            for (String provider : PROVIDERS) {
                Location location = getManager(client).getLastKnownLocation(provider);
                // The newer of the GPS and network last-known fixes is kept, by fix time, rather
                // than a fused estimate; null comes back when neither provider has one.
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            return best;
        }

        /** Updates come on the main looper until the client disconnects. */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            final LocationManager manager = getManager(client);
            final android.location.LocationListener bridge = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : PROVIDERS) {
                if (manager.getAllProviders().contains(provider)) {
                    // Only the request's interval reaches LocationManager, with no minimum
                    // distance; its priority and fastest interval are ignored here, while the real
                    // fused provider uses both.
                    manager.requestLocationUpdates(provider, request.getInterval(), 0, bridge, Looper.getMainLooper());
                }
            }
            client.onDisconnect(new Runnable() {
                @Override
                public void run() {
                    manager.removeUpdates(bridge);
                }
            });
        }
    }
}
