package com.zaldalor.shipping.general.timeAndLocation.time;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.sources.PhoneTimeSource;

import org.slf4j.Logger;

/**
 * Time provider.
 * <p/>
 * Meant to store high trusted device time value and send the value to subscribers through
 * local broadcast.
 * <p/>
 * To start the server just call it in Application, Activity etc. context.
 */
public final class ArlTimeProvider extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while the service is not running.
     */
    private static ArlTimeProvider instance = null;
    private static Logger logger = ArlTimeAndLocationLoggerProvider.get(ArlTimeProvider.class);

    private final IBinder binder = new ArlTimeProviderBinder();
    private Handler elevatingHandler;
    private HandlerThread elevatingHandlerThread;
    private ArlTimeElevatingRunnableHandler elevatingRunnable;
    private ArlTimeProviderOptions options;

    /**
     * Get the singleton instance of the provider
     *
     * @return an instance or null if not started
     */
    public synchronized static ArlTimeProvider getInstance() {
        if (instance == null) {
            logger.error("Time provider is not started.");
        }
        return instance;
    }

    /**
     * Creation of the context to configure Arl Time Provider
     *
     * @param context is the context within the time provider is used
     * @return Fluent context
     */
    public static ArlTimeProviderConfigurationFluentContext create(Context context) {
        logger = ArlTimeAndLocationLoggerProvider.get(ArlTimeProvider.class);
        return new ArlTimeProviderConfigurationFluentContext(context);
    }

    private TimeStorage getStorage() {
        return TimeStorage.getInstance(getApplicationContext());
    }

    /**
     * Called by the system when the service is first created.  Do not call this method directly.
     */
    @Override public synchronized void onCreate() {
        super.onCreate();
        /* the service must not start with a previously stored time value */
        getStorage().clear();
        logger.info("onCreate: storage has been cleared");

        instance = this;
        logger.debug("Created");
    }

    /**
     * Called by the system every time a client starts the service by calling
     * {@link Context#startService(Intent)}, passing it an {@link Intent}
     * specifying the service to start.
     * <p/>
     * The server start is controlled by the intent.
     * So you have to supply the option. See {@link Intent#putExtra(String, boolean)}
     *
     * @param intent  The {@link Intent} supplied to {@link Context#startService},
     *                as given.  This may be null if the service is being restarted after
     *                its process has gone away
     */
    @Override public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        int result;
        // The system passes a null intent when it restarts a sticky service after its process has
        // gone away. No options are read then and no elevation starts.
        if (intent == null) {
            logger.error("Intent was null, flags=" + flags + " bits=" + Integer.toBinaryString(flags));
            result = START_STICKY;
        }
        else {
            // Every start intent rebuilds the options, replacing any set earlier through
            // setOptions.
            this.options = new ArlTimeProviderOptions(intent);
            /* should be equal to current, but actually Android operation system could clear the
             * storage content.
             */
            if (getStorage().hasTime()) {
                ArlTime time = getStorage().get();
                // An overdue value was anchored before a reboot, so its corrected time is
                // meaningless. Reseed from the phone clock.
                if (time.isOverdue())
                    firstTimeInitialization();
                else
                    startTrustworthinessElevationHandler();
            }
            else {
                firstTimeInitialization();
            }
            result = super.onStartCommand(intent, flags, startId);
        }
        return result;
    }

    /**
     * Stores the current phone time and starts elevating its trustworthiness.
     */
    private void firstTimeInitialization() {
        // Any failure here is swallowed: nothing is stored and no elevation starts.
        try {
            /* get the latest from the phone */
            ArlTime phoneTime = PhoneTimeSource.getInstance().call();
            logger.debug("Initialized by the following phone value: " + phoneTime.toString());
            /* store */
            getStorage().save(phoneTime);
            startTrustworthinessElevationHandler();
        } catch (Exception e) {
            // todo: it pretty strange, but how to react on that?
        }
    }

    /**
     * Not synchronized itself; every caller is a synchronized method.
     */
    private void startTrustworthinessElevationHandler() {
        /* a new start or new options replace the running elevation and its thread */
        if (!isNotStarted()) {
            // stop() interrupts the old run, and quit() lets its looper end once that run returns.
            // The new run uses a fresh thread.
            this.elevatingRunnable.stop();
            this.elevatingHandlerThread.quit();
        }
        this.elevatingHandlerThread = new HandlerThread(ArlTimeProvider.class.getName());
        this.elevatingHandlerThread.start();
        this.elevatingHandler = new Handler(this.elevatingHandlerThread.getLooper());
        this.elevatingRunnable = new ArlTimeElevatingRunnableHandler(getApplicationContext(), options);
        this.elevatingHandler.post(this.elevatingRunnable);
    }

    @Override public synchronized void onDestroy() {
        super.onDestroy();
        instance = null;
        // quit() does not interrupt a run in progress, so stop() below is still needed to end it.
        if (this.elevatingHandlerThread != null)
            this.elevatingHandlerThread.quit();

        if (!isNotStarted())
            this.elevatingRunnable.stop();
    }

    /**
     * Binding to this time provider to have the same time reference for all processes in the
     * application, i.e. to be synchronized.
     *
     * @param intent that conveys all necessary client information to monitor the time. Sample:
     *               <i>
     *               <p/>
     *               Intent intent = new Intent(this, ArlTimeProvider.class);
     *               bindService(intent, this, Context.BIND_AUTO_CREATE);
     *               <p/>
     *               </i>
     * @return an interface that provides supported methods of the time provider
     */
    @Override public synchronized IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Returns the stored value, or null when nothing is stored, for example right after onCreate
     * cleared it.
     */
    public synchronized ArlTime get() {
        return getStorage().get();
    }

    /**
     * True if the elevating handler has not been created yet.
     *
     * @return logical value
     */
    private boolean isNotStarted() {
        return this.elevatingRunnable == null;
    }

    /**
     * Null until a non-null start intent arrives.
     */
    public ArlTimeProviderOptions getOptions() {
        return options;
    }

    public synchronized void setOptions(ArlTimeProviderOptions options) {
        // The options class does not override equals, so this compares references. Copies returned
        // by its setters always count as changed.
        if (options.equals(this.options))
            return;

        // Before any elevation has started, the new options are only kept for the next start.
        if (isNotStarted()) {
            this.options = options;
        }
        else {
            logger.info("Options has been changed. Stopping current time elevating procedure...");
            this.options = options;
            logger.info("Restart elevating handler with new options");
            startTrustworthinessElevationHandler();
        }
    }

    /**
     * Hands out the service object itself, so it serves only clients in the same process.
     */
    public class ArlTimeProviderBinder extends Binder {
        public ArlTimeProvider getService() {
            return ArlTimeProvider.this;
        }
    }
}
