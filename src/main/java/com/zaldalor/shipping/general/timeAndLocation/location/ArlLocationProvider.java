/*
 * Runs location tracking as a sticky Android service. The fluent context starts it with options in
 * the intent. The first start command builds a ScheduledUpdateRunnableHandler and posts it to a
 * dedicated handler thread; later commands restart that cycle only when the options change, and
 * announce the change by local broadcast. Readers reach the static instance, which returns the
 * location held in LocationStorage. StartupChecks separately verifies from an activity that
 * location settings and Google Play Services are ready, then releases a latch and notifies a
 * listener.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;

public final class ArlLocationProvider extends Service {
	/**
	 * Request code for the Play Services error dialog; handleActivityResult matches it to route
	 * the dialog's result.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	private static Logger logger = ArlTimeAndLocationLoggerProvider.get(ArlLocationProvider.class);

	/**
	 * Set in onCreate and cleared in onDestroy; getInstance logs and returns null while the
	 * service is not running.
	 */
	private static ArlLocationProvider instance;

	private ArlLocationProviderOptions options;

	/**
	 * Update work runs on this thread's looper, off the main thread.
	 */
	private HandlerThread updateHandlerThread = new HandlerThread(ArlLocationProvider.class.getName());
	private ScheduledUpdateRunnableHandler updateRunnable;
	private Handler updateHandler;

	public synchronized static ArlLocationProvider getInstance() {
		if (instance == null)
			logger.error("Location provider is not started.");
		return instance;
	}

	public static ArlLocationProviderConfigurationFluentContext create(Context applicationContext) {
		// Fetching the logger again picks up a path set by
		// ArlTimeAndLocationLoggerProvider.initialize after this class was loaded.
		logger = ArlTimeAndLocationLoggerProvider.get(ArlLocationProvider.class);
		return new ArlLocationProviderConfigurationFluentContext(applicationContext);
	}

	private LocationStorage getStorage() {
		return LocationStorage.getInstance(getApplicationContext());
	}

	@Override
	public synchronized void onCreate() {
		super.onCreate();
		instance = this;
		// The thread has to be started before getLooper, because an unstarted HandlerThread has no
		// looper to give.
		updateHandlerThread.start();
		updateHandler = new Handler(updateHandlerThread.getLooper());
		logger.debug("Created");
	}

	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no options, so the command is only logged and the service keeps
		// its current state.
		if (intent == null)
			logger.error("Intent was null, flags=" + flags + " bits=" + Integer.toBinaryString(flags));
		else if (isNotStarted()) {
			options = new ArlLocationProviderOptions(intent);
			runLocationUpdateRunnable();
		} else
			// A later start command restarts the running cycle only when its options differ.
			setOptions(new ArlLocationProviderOptions(intent));

		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	private void runLocationUpdateRunnable() {
		// Relies on updateHandler from onCreate, and captures the options that are current at this
		// moment.
		updateRunnable = new ScheduledUpdateRunnableHandler(getApplicationContext(), options, updateHandler);
		updateHandler.post(updateRunnable);
	}

	@Override
	public synchronized void onDestroy() {
		super.onDestroy();
		instance = null;
		// Quitting the looper drops messages still queued on it; the running cycle is then told to
		// stop.
		updateHandlerThread.quit();
		if (!isNotStarted())
			updateRunnable.stop();
	}

	@Override
	public synchronized IBinder onBind(Intent intent) {
		return null;
	}

	public synchronized ArlLocation get() {
		// Returns what LocationStorage holds, or its default, rather than requesting a fresh fix.
		return getStorage().getOrDefault();
	}

	public ArlLocationProviderOptions getOptions() {
		return options;
	}

	public synchronized void setOptions(ArlLocationProviderOptions arlLocationProviderOptions) {
		// Options are compared with equals, so an equal set changes nothing. Before the first
		// start the new set is only stored; otherwise the running cycle is stopped, replaced by
		// one built from the new options, and the change is broadcast.
		if (!arlLocationProviderOptions.equals(options)) {
			if (isNotStarted())
				options = arlLocationProviderOptions;
			else {
				logger.info("Options has been changed. Stopping current location update cycle...");
				updateRunnable.stop();
				options = arlLocationProviderOptions;
				logger.info("Restart update handler with new options");
				runLocationUpdateRunnable();
				broadcastOptionsChanged(options);
			}
		}
	}

	private void broadcastOptionsChanged(ArlLocationProviderOptions options) {
		// The broadcast carries no extras; receivers can read the new set through getOptions.
		Intent i = new Intent(Events.OptionsChanged.INTENT);
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
	}

	private boolean isNotStarted() {
		// updateRunnable is assigned only by runLocationUpdateRunnable, so this stays true until
		// the first start command that has an intent.
		return updateRunnable == null;
	}

	public static class Events {
		public static class OptionsChanged {
			public final static String INTENT = OptionsChanged.class.getName() + ".INTENT";
		}
	}

	/**
	 * Static sequence run from an activity. checkAll checks the location settings, and success
	 * moves on to the Play Services check. A resolvable failure shows the settings dialog, whose
	 * result returns through handleActivityResult. Every path that succeeds calls
	 * setCheckCompleted.
	 */
	public static class StartupChecks {

		private final static int REQUEST_CHECK_SETTINGS = 1;
		/**
		 * Count of one: the first completion releases every waiter, and later completions leave it
		 * at zero.
		 */
		private static CountDownLatch checksCompletedLatch = new CountDownLatch(1);
		/**
		 * Built once, with high accuracy and zero intervals, and used only to form the settings
		 * request below.
		 */
		static LocationRequest locationRequest = LocationRequest.create();
		static LocationSettingsRequest locationSettingsRequest;

		static {
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			locationRequest.setInterval(0);
			locationRequest.setFastestInterval(0);
			LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
			builder.addLocationRequest(locationRequest);
			builder.setAlwaysShow(true);
			locationSettingsRequest = builder.build();
		}

		static CountDownLatch getChecksCompletedLatch() {
			return checksCompletedLatch;
		}

		public static void checkAll(final Activity activity, final ICheckListener listener) {
			StartupChecks.listener = listener;
			SettingsClient client = LocationServices.getSettingsClient(activity);
			Task<LocationSettingsResponse> task = client.checkLocationSettings(locationSettingsRequest);
			task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
				public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
					isGooglePlayServicesAreAvailable(activity);
				}
			});
			task.addOnFailureListener(activity, new OnFailureListener() {
				@Override
				public void onFailure(@NonNull Exception e) {
					// Status codes other than the two handled are ignored, which leaves the checks
					// incomplete.
					int statusCode = ((ApiException) e).getStatusCode();
					switch (statusCode) {
						case CommonStatusCodes.RESOLUTION_REQUIRED:
							logger.info("Location settings are not satisfied. Attempting to upgrade " +
									"location settings ");
							try {
								// Show the dialog by calling startResolutionForResult().
								ResolvableApiException rae = (ResolvableApiException) e;
								// The result comes back to the activity with request code
								// REQUEST_CHECK_SETTINGS, for handleActivityResult.
								rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
							} catch (IntentSender.SendIntentException sie) {
								logger.info("PendingIntent unable to execute request.");
							}
							break;
						case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
							String errorMessage = "Location settings are inadequate, and cannot be " +
									"fixed here. Fix in Settings.";
							logger.error(errorMessage);
					}
				}
			});

		}

		private static StartupChecks.ICheckListener listener;

		/**
		 * On a user-resolvable error this shows Google's error dialog; cancelling it finishes the
		 * activity, and the key listener returning false keeps default key handling. A successful
		 * check completes the checks inside the impl.
		 */
		public static boolean isGooglePlayServicesAreAvailable(final Activity activity) {
			return isGooglePlayServicesAreAvailableImpl(activity, new IOnUserResolvableErrorHandler() {
				public void on(GoogleApiAvailability googleApiAvailability, int result) {
					Dialog dialog = googleApiAvailability.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST, new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							activity.finish();
						}
					});
					dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							return false;
						}
					});
					dialog.show();
				}
			});
		}

		public static void handleActivityResult(int request, int result, Intent data, IOnGooglePlayServicesStateChanged handler) {
			switch (request) {
				case PLAY_SERVICES_RESOLUTION_REQUEST:
					// onEnabled runs for any result of the Play Services dialog, but only
					// RESULT_OK completes the checks.
					handler.onEnabled();
					if (result == Activity.RESULT_OK) {
						setCheckCompleted();
					}
					break;
				case REQUEST_CHECK_SETTINGS:
					// Location was turned on: the checks are complete.
					if (result == Activity.RESULT_OK) {
						setCheckCompleted();
					}
					break;
				default:
					break;
			}
		}

		private static void setCheckCompleted() {
			// Notifies the listener stored by the most recent checkAll.
			checksCompletedLatch.countDown();
			listener.onSuccessCheck();
		}

		private static boolean isGooglePlayServicesAreAvailableImpl(Context context, IOnUserResolvableErrorHandler onUserResolvableErrorHandler) {
			GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
			int result = googleApi.isGooglePlayServicesAvailable(context);
			boolean isSuccess = false;
			// A non-resolvable error, or a null handler, returns false with no dialog; only
			// SUCCESS completes the checks and returns true.
			if (result != ConnectionResult.SUCCESS) {
				if (googleApi.isUserResolvableError(result) && onUserResolvableErrorHandler != null)
					onUserResolvableErrorHandler.on(googleApi, result);
			} else {
				setCheckCompleted();
				isSuccess = true;
			}
			return isSuccess;
		}

		/**
		 * Same check but never shows a dialog; success still counts down the latch and calls the
		 * listener.
		 */
		public static boolean isGooglePlayServicesAreAvailableInternal(Context context) {
			return isGooglePlayServicesAreAvailableImpl(context, null);
		}

		public static boolean isGooglePlayServicesAreAvailableWorkaround(Context context) {
			return isGooglePlayServicesAreAvailableImpl(context, null);
		}

		public interface IOnGooglePlayServicesStateChanged {
			void onEnabled();
		}


		private interface IOnUserResolvableErrorHandler {
			void on(GoogleApiAvailability googleApiAvailability, int result);
		}

		public interface ICheckListener {
			void onSuccessCheck();
		}
	}
}
