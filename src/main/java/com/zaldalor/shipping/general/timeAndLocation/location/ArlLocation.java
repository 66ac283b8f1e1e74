/*
 * Immutable snapshot of one location fix that carries its own accuracy bound and expiration
 * interval. getTrustworthiness combines a source and accuracy check with an age check. Age is
 * counted on the device uptime clock from the moment the object was built, not from the fix's own
 * timestamp.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.location.Location;
import android.os.SystemClock;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.PeriodFormat;

public final class ArlLocation implements Serializable {
	/**
	 * A shared sentinel with all fields null; isUndefined tells it by its null timestamp, which a
	 * defined location never has, so a serialized copy stays undefined.
	 */
	private static final ArlLocation undefined = new ArlLocation();

	private final Double latitude;
	private final Double longitude;
	private final Float accuracy;
	private final LocationSource source;
	private final DateTime timestamp;
	private final Float trustworthyAccuracyBound;
	private final Duration expirationInterval;

	/**
	 * The uptime clock keeps counting through wall-clock changes, so resetting the device time
	 * cannot shift expiry.
	 */
	private long createdUptimeClock = SystemClock.elapsedRealtime();

	private ArlLocation() {
		latitude = null;
		longitude = null;
		accuracy = null;
		source = null;
		trustworthyAccuracyBound = null;
		expirationInterval = null;
		timestamp = null;
	}

	public ArlLocation(Double latitude, Double longitude, float accuracy, long timeStamp, LocationSource source,
						float trustworthyAccuracyBound, Duration expirationInterval) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.accuracy = accuracy;
		this.source = source;
		this.trustworthyAccuracyBound = trustworthyAccuracyBound;
		this.expirationInterval = expirationInterval;
		// The fix time in milliseconds is stored as a UTC DateTime; a non-null timestamp is what
		// marks a location as defined.
		this.timestamp = new DateTime(timeStamp, DateTimeZone.UTC);
	}

	public static ArlLocation undefined() {
		return undefined;
	}

	public static ArlLocation create(Location location, LocationSource source, float trustworthyAccuracyBound,
							  Duration expirationInterval) {
		return new ArlLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime(),
				source, trustworthyAccuracyBound, expirationInterval);
	}

	public DateTime getTimestamp() {
		return timestamp == null ? null : timestamp.withZone(DateTimeZone.UTC);
	}

	public boolean isUndefined() {
		return timestamp == null;
	}

	public Float getAccuracy() {
		return accuracy;
	}

	@Override
	public String toString() {
		return isUndefined() ? "UNDEFINED" :
			latitude + " ; " + longitude + " | " +
			getTrustworthiness().toString() + " | " +
			getAccuracy() + " m | " +
			source +
			" | TAB: " + trustworthyAccuracyBound + " m | " +
			"EI: " + PeriodFormat.getDefault().print(expirationInterval.toPeriod());
	}

	/**
	 * Checked in order: undefined first, then a Fused source is untrusted whatever its accuracy,
	 * then accuracy above the bound; 12 m against a 10 m bound gives UNTRUSTED, and exactly 10 m
	 * gives TRUSTED.
	 */
	Trustworthiness getTrustworthinessByAccuracy() {
		return isUndefined() ? Trustworthiness.UNDEFINED :
			source == LocationSource.Fused ? Trustworthiness.UNTRUSTED :
			accuracy > trustworthyAccuracyBound ? Trustworthiness.UNTRUSTED : Trustworthiness.TRUSTED;
	}

	public Trustworthiness getTrustworthiness() {
		Trustworthiness trustworthiness = getTrustworthinessByAccuracy();
		// Only a TRUSTED result is downgraded by age; UNTRUSTED and UNDEFINED pass through
		// unchanged.
		if (trustworthiness == Trustworthiness.TRUSTED && isExpired(expirationInterval))
			trustworthiness = Trustworthiness.UNTRUSTED;
		return trustworthiness;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	/**
	 * Undefined locations always count as expired; otherwise the age must lie between 0 and the
	 * interval, so with a 30 s interval an age of 31 s, or a negative age, is expired.
	 */
	public boolean isExpired(Duration expirationInterval) {
		boolean expired = true;
		if (!isUndefined()) {
			long delta = getDeltaBetweenCreatedAndCurrentUptimeClock();
			expired = !(delta >= 0 && delta <= expirationInterval.getMillis());
		}
		return expired;
	}

	/**
	 * Remaining lifetime, negative once expired: a 30000 ms interval at an age of 45000 ms gives
	 * -15000.
	 */
	public long getExpireMillis(Duration expirationInterval) {
		long delta = getDeltaBetweenCreatedAndCurrentUptimeClock();
		return expirationInterval.getMillis() - delta;
	}

	private long getDeltaBetweenCreatedAndCurrentUptimeClock() {
		long currentUptimeClock = SystemClock.elapsedRealtime();
		return currentUptimeClock - createdUptimeClock;
	}

	public Float getTrustworthyAccuracyBound() {
		return trustworthyAccuracyBound;
	}

	public Duration getExpirationInterval() {
		return expirationInterval;
	}

	public LocationSource getSource() {
		return source;
	}
}
