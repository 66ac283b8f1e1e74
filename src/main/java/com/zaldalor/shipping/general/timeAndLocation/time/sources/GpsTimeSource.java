/*
 * Gets the time from the first GPS fix. call() registers this object for GPS updates delivered on
 * the main looper and blocks on a one-count latch; onLocationChanged wraps the fix time and
 * releases the latch. Updates are removed in finally in every case: when a fix arrived, when the
 * location permission was missing (a SecurityException, which returns null) or when the thread was
 * interrupted.
 */
package com.zaldalor.shipping.general.timeAndLocation.time.sources;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.joda.time.DateTime;
import org.slf4j.Logger;

/**
 * Time Source change the actual time by the trusted time from GPS location
 */
//Sync location source, that uses Android API.
public class GpsTimeSource implements Callable<ArlTime>, LocationListener
{
    private Context context;
    /**
     * Written on the main thread in onLocationChanged and read in call(). Because countDown
     * happens before await returns, the write is visible to the reading thread.
     */
    private ArlTime time = null;

    private final Logger logger;
    private CountDownLatch latch = new CountDownLatch(1);

    public GpsTimeSource(Context context)
    {
        this.context = context;
        logger = ArlTimeAndLocationLoggerProvider.get(GpsTimeSource.class);
    }

    @Override
    public ArlTime call() throws Exception
    {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        try {
            logger.debug("Wait for GPS location... ");
            // A zero interval and zero distance deliver every fix. The callbacks run on the main
            // looper, so call() must run on another thread, or await would block the very thread
            // that delivers them.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
            latch.await();
        }
        catch (SecurityException ignored) {
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            logger.debug("Stopping the source. Another one win the competition");
        }
        finally {
            locationManager.removeUpdates(this);
        }

        return time;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Location.getTime() gives milliseconds since the epoch in UTC.
        DateTime timeValue = new DateTime(location.getTime());
        logger.debug("GPS location is received. Time:  " + timeValue);
        time = ArlTime.trusted(timeValue);
        latch.countDown();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }
}
