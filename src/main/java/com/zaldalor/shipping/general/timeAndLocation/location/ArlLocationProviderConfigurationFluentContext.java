/*
 * Collects location provider settings through chained setters that start from
 * ArlLocationProviderOptions.Defaults. start then packs them into intent extras and starts
 * ArlLocationProvider with them. Calling start on a running service sends the new options, which
 * the service applies only if they differ.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.content.Context;
import android.content.Intent;

import org.joda.time.Duration;

public class ArlLocationProviderConfigurationFluentContext {
	private final Context appContext;
	private float trustworthyAccuracyBound = ArlLocationProviderOptions.Defaults.trustworthyAccuracyBound();
	private Duration expirationTime = ArlLocationProviderOptions.Defaults.expirationTime();
	private Duration locationFindInterval = ArlLocationProviderOptions.Defaults.locationFindInterval();

	ArlLocationProviderConfigurationFluentContext(Context appContext) {
		// Keeps the application context instead of the one passed in, so a caller's activity is
		// not retained here.
		this.appContext = appContext.getApplicationContext();
	}

	public ArlLocationProviderConfigurationFluentContext locationFindInterval(Duration locationFindInterval) {
		this.locationFindInterval = locationFindInterval;
		return this;
	}

	public ArlLocationProviderConfigurationFluentContext trustworthyAccuracyBound(float trustworthyAccuracyBound) {
		this.trustworthyAccuracyBound = trustworthyAccuracyBound;
		return this;
	}

	public ArlLocationProviderConfigurationFluentContext expirationTime(Duration expirationTime) {
		this.expirationTime = expirationTime;
		return this;
	}

	public void start() {
		Intent intent = new Intent(appContext, ArlLocationProvider.class);
			// Keys are constants of ArlLocationProviderOptions, whose intent constructor the
			// service uses to rebuild the options.
			intent.putExtra(ArlLocationProviderOptions.LOCATION_FIND_INTERVAL, locationFindInterval);
			intent.putExtra(ArlLocationProviderOptions.TRUSTWORTHY_ACCURACY_BOUND, trustworthyAccuracyBound);
			intent.putExtra(ArlLocationProviderOptions.EXPIRATION_TIME, expirationTime);
		appContext.startService(intent);
	}

}
