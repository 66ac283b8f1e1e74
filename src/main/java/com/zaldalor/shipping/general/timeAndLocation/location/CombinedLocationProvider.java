/*
 * Gathers device locations from two sources during one blocking period and hands each non-null
 * fix, tagged with its source, to a single registered listener. receiveLocationsWithinPeriod
 * connects a Google Play services client, whose onConnected reports the last known fused location
 * and then subscribes to high-accuracy fused updates. In parallel it subscribes to the platform
 * GPS provider from a dedicated handler thread. The first GPS fix disconnects the fused client and
 * sets a flag under syncRoot, so later fused callbacks are dropped and GPS becomes the only
 * source. When the period ends or the caller is interrupted, every subscription is torn down.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import org.joda.time.Duration;
import org.slf4j.Logger;

public final class CombinedLocationProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * These are fused update intervals in milliseconds: ask for a fix every 100 ms and accept them
     * as often as every 10 ms.
     */
    private static final long UPDATE_INTERVAL = 100;
    private static final long FASTEST_INTERVAL = 10;

    /**
     * Guards isFusedProviderStopped and the switch from fused to GPS delivery across the two
     * callback paths.
     */
    private final Object syncRoot = new Object();
    /**
     * Supplies the looper on which GPS callbacks arrive. A thread can be started only once, so
     * each instance serves a single receiving period.
     */
    private final HandlerThread handlerThread = new HandlerThread(CombinedLocationProvider.class.getName());

    private Context context;
    private ArlLocationProviderOptions options;

    private final Logger logger;
    private final GoogleApiClient googleApiClient;
    private OnLocationSourceUpdatedListener listener;
    private LocationRequest locationRequest;
    private final LocationManager locationManager;
    /**
     * Set when the first GPS fix arrives and never reset for the life of the instance.
     */
    private boolean isFusedProviderStopped = false;

    public CombinedLocationProvider(Context context, ArlLocationProviderOptions options) {
        this.context = context;
        this.options = options;
        logger = ArlTimeAndLocationLoggerProvider.get(CombinedLocationProvider.class);

        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationUpdatedListener(OnLocationSourceUpdatedListener listener) {
        this.listener = listener;
    }

    public void removeLocationUpdatedListener() {
        listener = null;
    }

    /**
     * Blocks the calling thread for the whole duration by sleeping, while fixes are delivered on
     * other threads. Interrupting the caller ends the sleep early, restores the interrupt flag and
     * rethrows as a plain Exception. In every case the finally block disconnects the client,
     * removes GPS updates and quits the handler thread.
     */
    public void receiveLocationsWithinPeriod(Duration duration) throws Exception {
        try {
            googleApiClient.connect();
            handlerThread.start();
            // requestLocationUpdates delivers callbacks on the looper of the thread that calls it,
            // so the call is posted to the handler thread. Zero minimum time and distance ask for
            // every fix.
            new Handler(handlerThread.getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, CombinedLocationProvider.this);
                }
            });
            Thread.sleep(duration.getMillis());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Exception("Stopping has been requested", e);
        } finally {
            if (googleApiClient.isConnected())
                googleApiClient.disconnect();
            locationManager.removeUpdates(this);
            handlerThread.quit();
            logger.debug("Updating requests has been unsubscribed");
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The last known location may be null; handleNewLocation filters that out.
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        logger.debug("Connected. Last known location: " + lastLocation);

        handleNewLocation(lastLocation, LocationSource.Fused);

        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);

        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, new com.google.android.gms.location.LocationListener() {
            @Override
            public synchronized void onLocationChanged(Location location) {
                synchronized (syncRoot) {
                    if (!isFusedProviderStopped) {
                        logger.debug("\t\tNew location from fused provider: " + location.toString());
                        handleNewLocation(location, LocationSource.Fused);
                    }
                }
            }
        });
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Any cause other than CAUSE_NETWORK_LOST is reported as the service having been killed.
        String reason = GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST == cause
                ? "A suspension cause informing you that a peer device connection was lost."
                : "A suspension cause informing that the service has been killed.";
        logger.debug("\tConnection was suspended. Reason: " + reason);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        logger.error(connectionResult.getErrorMessage());
    }

    /**
     * Null locations are dropped before they reach the listener.
     */
    private void handleNewLocation(Location location, LocationSource locationSource) {
        if (location != null) {
            invokeUpdateListener(location, locationSource);
        }
    }

    /**
     * Reads the listener field at call time, so removeLocationUpdatedListener silences further
     * deliveries.
     */
    private void invokeUpdateListener(Location location, LocationSource source) {
        if (listener != null) {
            listener.onNewLocationReceived(location, source);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        synchronized (syncRoot) {
            if (googleApiClient.isConnected()) {
                isFusedProviderStopped = true;
                googleApiClient.disconnect();
            }
            logger.debug("\t\tNew location from GPS provider: " + location.toString());
            handleNewLocation(location, LocationSource.GPS);
        }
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
}
