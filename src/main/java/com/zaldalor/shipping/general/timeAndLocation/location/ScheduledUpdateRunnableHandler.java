/*
 * Runs one location update cycle on a Handler and reposts itself, so cycles continue until
 * stopped. Each run waits for the startup checks latch, then reads the stored location. While that
 * location is expired, it runs a CombinedLocationProvider for one receiving period, saving every
 * candidate at least as accurate as the best seen so far. Failures are retried every ten seconds,
 * and success schedules the next run from the returned location. stop() and run() coordinate
 * through runAndStopLock, the volatile stop flag and the published runner thread.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.tools.ThreadHelper;
import com.zaldalor.shipping.general.tools.threading.ClosableLock;

import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormat;
import org.slf4j.Logger;

public final class ScheduledUpdateRunnableHandler implements Runnable {
    private static final Duration DELAY_ON_ERROR = Duration.standardSeconds(10);
    /**
     * Formatted once with the default period format, which renders the ten second delay in words.
     */
    private static final String DELAY_ON_ERROR_AS_STRING = PeriodFormat.getDefault().print(new Period(DELAY_ON_ERROR));

    private final Context applicationContext;
    private final ArlLocationProviderOptions options;
    private final Handler updateHandler;

    /**
     * Held for the whole of a run; stop() uses it to tell whether a run is in progress.
     */
    private final ClosableLock runAndStopLock = new ClosableLock();

    /**
     * Volatile because the stopping thread sets it, while the runner and location callbacks on
     * other threads read it.
     */
    private volatile boolean stopHasBeenRequested = false;
    private final Logger logger;

    private volatile Thread updateThread;

    ScheduledUpdateRunnableHandler(Context context, ArlLocationProviderOptions options, Handler updateHandler) {
        this.applicationContext = context.getApplicationContext();
        this.options = options;
        this.updateHandler = updateHandler;
        logger = ArlTimeAndLocationLoggerProvider.get(ScheduledUpdateRunnableHandler.class);
    }

    private LocationStorage getStorage() { return LocationStorage.getInstance(getApplicationContext()); }

    private Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public void run() {
        try {
            ArlLocationProvider.StartupChecks.getChecksCompletedLatch().await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Published before the lock is taken, so that stop() finds this thread whenever it cannot
        // lock, and can interrupt it while it is blocked in a receiving period.
        updateThread = Thread.currentThread();
        runAndStopLock.lock();

        ArlLocation result = null;
        try {
            boolean successfully;
            // Retries update() until it succeeds. Every exit path checks the stop flag first, so
            // an interrupt from stop() ends the loop instead of being logged and retried.
            while (true) {
                try {
                    if (stopHasBeenRequested) return;
                    result = update();
                    successfully = true;
                } catch (Exception e) {
                    // An interrupted sleep inside the provider, or a StoppedException, lands here
                    // after stop(); returning skips the ten second wait.
                    if (stopHasBeenRequested) return;
                    successfully = false;
                    String message = "Unexpected error occurred with Google Play Service location provider. Wait "
                            + DELAY_ON_ERROR_AS_STRING + " before try again.";
                    logger.error(message, e);
                    ThreadHelper.sleep(DELAY_ON_ERROR);
                }
                if (successfully) {
                    scheduleNextUpdate(result);
                    return;
                }
            }
        } finally {
            // The lock stays held through the whole run, including scheduling the next one, and is
            // released before updateThread is cleared.
            runAndStopLock.unlock();
            updateThread = null;
        }
    }

    private void scheduleNextUpdate(ArlLocation result) {
        // Skips reposting after stop(), so this run queues no further cycle.
        if (!stopHasBeenRequested) {
            long expireMillis = result.getExpireMillis(options.getExpirationTime());
            updateHandler.postDelayed(this, expireMillis);
            logger.info("Next update cycle will be after " + PeriodFormat.getDefault().print(new Period(expireMillis)));
        }
    }

    private ArlLocation update() throws Exception {
        // Single-element arrays let the anonymous listener replace these values, because captured
        // locals must be effectively final.
        ArlLocation[] current = {  getStorage().getOrDefault() };

        // Declared outside the loop, so a candidate in a later period must also beat the best fix
        // from earlier periods.
        Location[] bestKnownForPeriod = new Location[] { null };

        // Keeps running receiving periods until the saved location is no longer expired. If a
        // period saves nothing, current[0] stays expired and another period starts.
        while (current[0].isExpired(options.getExpirationTime())) {
            if (stopHasBeenRequested)
                throw StoppedException.create();

            logger.info("[START] Current location is expired. Start to receive fresh one during "
                    + PeriodFormat.getDefault().print(options.locationFindInterval().toPeriod()) + "...");

            CombinedLocationProvider provider = new CombinedLocationProvider(getApplicationContext(), options);
            provider.setLocationUpdatedListener(new OnLocationSourceUpdatedListener() {
                @Override
                public void onNewLocationReceived(@NonNull Location candidate, @NonNull LocationSource source) {
                    // After stop(), candidates are ignored, so nothing is saved while the run is
                    // being interrupted.
                    if (stopHasBeenRequested) {
                        Thread.interrupted();
                        return;
                    }

                    if (candidateBetterThanBestKnown(bestKnownForPeriod[0], candidate, source)) {
                        bestKnownForPeriod[0] = candidate;
                        // Each improvement is saved at once, so storage and its broadcast track
                        // the best fix throughout the period, not only at its end.
                        current[0] = ArlLocation.create(candidate, source, options.getTrustworthyAccuracyBound(), options.getExpirationTime());
                        getStorage().save(current[0]);
                    }
                }
            });

            provider.receiveLocationsWithinPeriod(options.locationFindInterval());

            logger.info("[END] Receiving cycle has been finished. Best found location is: " + current[0]);
        }

        return current[0];
    }

    /**
     * Ties go to the candidate: with a best of 20 m, a 20 m candidate gives !(20 < 20), which is
     * true, while a 25 m candidate gives false.
     */
    private boolean candidateBetterThanBestKnown(Location bestKnownForPeriod, Location candidate, LocationSource source) {
        // The candidate wins unless its accuracy radius is larger than the best known one
        return bestKnownForPeriod == null || !(bestKnownForPeriod.getAccuracy() < candidate.getAccuracy());
    }

    /**
     * When tryLockOrClose succeeds, no run is active, so every pending callback and message on
     * updateHandler is removed, including the next scheduled run. Otherwise the active runner is
     * interrupted, for example out of the sleep in receiveLocationsWithinPeriod, and it returns
     * once it sees the stop flag.
     */
    void stop() {
        stopHasBeenRequested = true;
        if (runAndStopLock.tryLockOrClose())
            updateHandler.removeCallbacksAndMessages(null);
        else {
            assert updateThread != null;
            updateThread.interrupt();
        }

        logger.info("Updater has been stopped");
    }

    /**
     * Thrown by update() when stop is seen before a receiving period starts; run() catches it
     * along with other exceptions and returns.
     */
    static class StoppedException extends Exception {
        public static StoppedException create() {
            return new StoppedException();
        }
    }
}
