/*
 * Runs one pass that tries to replace the stored untrusted time with a trusted one, on whichever
 * thread runs it. Unless the stored time is already trusted or the options accept untrusted time,
 * it starts a server source and a GPS source on a two-thread pool and saves whichever result
 * completes first into TimeStorage. run() holds runAndStopLock for the whole pass, and stop(),
 * called from another thread, uses that lock to tell whether a pass is in progress. If one is,
 * stop() interrupts the thread recorded in elevatingThread, which ends a blocking take() with
 * InterruptedException.
 */
package com.zaldalor.shipping.general.timeAndLocation.time;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;
import com.zaldalor.shipping.general.timeAndLocation.time.sources.ArlTimeSource;
import com.zaldalor.shipping.general.timeAndLocation.time.sources.GpsTimeSource;
import com.zaldalor.shipping.general.tools.threading.ClosableLock;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;

/**
 * It is a runnable for elevating time and it checks if the elevation should be executed or
 * skipped in accordance with options.
 */
class ArlTimeElevatingRunnableHandler implements Runnable {
    private final Context applicationContext;
    private final ArlTimeProviderOptions options;
    private final Logger logger;
    /**
     * Held by run() from before skipElevation() until after the pool shutdown; stop() probes it to
     * decide between returning and interrupting.
     */
    private final ClosableLock runAndStopLock = new ClosableLock();
    /**
     * Volatile so that stop(), on another thread, sees the thread that run() wrote.
     */
    private volatile Thread elevatingThread;

    ArlTimeElevatingRunnableHandler(Context applicationContext, ArlTimeProviderOptions options) {
        // Only the application context is kept, and it is passed on to the storage and to both
        // time sources.
        this.applicationContext = applicationContext.getApplicationContext();
        this.options = options;
        this.logger = ArlTimeAndLocationLoggerProvider.get(ArlTimeElevatingRunnableHandler.class);
    }

    private Context getApplicationContext() {
        return applicationContext;
    }

    private TimeStorage getStorage() {
        // Same process-wide instance the provider uses, so a save here is what
        // ArlTimeProvider.get() later returns.
        return TimeStorage.getInstance(getApplicationContext());
    }

    @Override public void run() {
        // Published before the lock is taken, so stop() finds the thread whenever it cannot lock.
        elevatingThread = Thread.currentThread();
        this.runAndStopLock.lock();
        ExecutorsTuple executorsTuple = null;
        try {
            if (skipElevation())
                return;

            logger.info("Start trustworthiness elevation...");

            /* Use the next structure to let two sources work in parallel */
            executorsTuple = obtainTimeFromAllSourcesInCompetitiveManner();

            /* wait for the first completed */
            ArlTime completedResult = executorsTuple.getCompletionService().take().get();
            // The save also sends the local TimeChanged broadcast, so subscribers receive the
            // winning value at once.
            getStorage().save(completedResult);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that take() cleared, so the thread still reports the
            // interruption after run() returns.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // If the first source to complete threw, its exception arrives here through get(); the
            // other source is not awaited, so this pass ends without saving anything.
            e.printStackTrace();
        }
        finally {
            if (executorsTuple != null) {
                logger.debug("Shutdown");

                /* interrupt another that is still running, also after a stop or a failed source */
                executorsTuple.getPool().shutdownNow();
            }
            this.runAndStopLock.unlock();
            // Cleared only after the unlock, so a stop() that fails to lock still finds the
            // thread.
            elevatingThread = null;
        }
    }

    @NonNull private ExecutorsTuple obtainTimeFromAllSourcesInCompetitiveManner() {
        /* One thread per time source */
        ExecutorService threadPool = Executors.newFixedThreadPool(2);
        // Two threads for two sources, so both start at once instead of one waiting in the queue
        // behind the other.
        ExecutorCompletionService<ArlTime> completionService = new ExecutorCompletionService<ArlTime>(threadPool);

        /* Server time source */
        ArlTimeSource arlTimeSource = new ArlTimeSource(
              options.getTimeServerUrl()
            , options.getWaitIntervalOnError()
            , getApplicationContext()
        );
        completionService.submit(arlTimeSource);
        /* GPS time source */
        GpsTimeSource gpsTimeSource = new GpsTimeSource(getApplicationContext());
        completionService.submit(gpsTimeSource);
        // Returned together because run() needs the completion service for take() and the pool for
        // shutdownNow().
        return new ExecutorsTuple(threadPool, completionService);
    }

    private boolean skipElevation() {
        ArlTime currentTime = getStorage().get();

        // A trusted value needs no further sources; for example, after one pass saved the server
        // or GPS result, a later pass stops here.
        if (currentTime.getTrustworthiness() == Trustworthiness.TRUSTED) {
            logger.info(
                  "Current time " + currentTime.toString() +
                   " is already trusted. " +
                   "Trustworthiness elevation is not required");
            return true;
        }

        // With this option the phone time saved at start is accepted as it is, so no sources are
        // started.
        if (options.getUntrustedIsEnough()) {
            logger.info(
                  "Untrusted is enough. " +
                   "Trustworthiness elevation is not required. " +
                   "Time is " + currentTime.toString());
            return true;
        }

        return false;
    }

    void stop() {
        // A true result means run() is not holding the lock, so there is no pass to interrupt.
        if (runAndStopLock.tryLockOrClose()) {
            logger.info("The handler finished elevation, i.e. already stopped.");
            return;
        }
        assert elevatingThread != null;

        elevatingThread.interrupt();
        logger.info("Time trustworthiness elevating handler has been stopped");
    }

    /**
     * Bundles the pool with the completion service built on it, so both leave
     * obtainTimeFromAllSourcesInCompetitiveManner() in one return value.
     */
    private class ExecutorsTuple {
        private ExecutorService pool;
        private ExecutorCompletionService<ArlTime> completionService;

        public ExecutorsTuple(ExecutorService pool, ExecutorCompletionService<ArlTime> completionService) {
            this.pool = pool;
            this.completionService = completionService;
        }

        public ExecutorService getPool() {
            return pool;
        }

        public ExecutorCompletionService<ArlTime> getCompletionService() {
            return completionService;
        }
    }
}
