/*
 * Holds the three settings that drive location updates: how long one receiving period lasts, the
 * accuracy bound passed when a fix is turned into an ArlLocation, and the expiration time used to
 * judge whether a stored location is expired and when the next update runs. Instances come either
 * from Intent extras keyed by the three name constants or from explicit values, and their fields
 * never change afterwards. Each set method returns a new instance that carries the other two
 * fields over. Defaults supplies fallback values.
 */
package com.zaldalor.shipping.general.timeAndLocation.location;

import android.content.Intent;

import org.joda.time.Duration;

public final class ArlLocationProviderOptions {
    /**
     * Extra keys are prefixed with this class's canonical name to keep them apart from other
     * extras on the same Intent.
     */
    static final String LOCATION_FIND_INTERVAL = ArlLocationProviderOptions.class.getCanonicalName() + ".OPTIONS.LOCATION_FIND_INTERVAL";
    static final String TRUSTWORTHY_ACCURACY_BOUND = ArlLocationProviderOptions.class.getCanonicalName() + ".OPTIONS.TRUSTWORTHY_ACCURACY_BOUND";
    static final String EXPIRATION_TIME = ArlLocationProviderOptions.class.getCanonicalName() + ".OPTIONS.EXPIRATION_TIME";
    private final Duration locationFindInterval;
    private final float trustworthyAccuracyBound;
    private final Duration expirationTime;

    /**
     * Only the accuracy bound falls back to Defaults when its extra is missing.
     * getSerializableExtra yields null for a missing extra, so either Duration field may be null
     * here.
     */
    ArlLocationProviderOptions(Intent intent) {
        this.locationFindInterval = (Duration) intent.getSerializableExtra(LOCATION_FIND_INTERVAL);
        this.trustworthyAccuracyBound = intent.getFloatExtra(TRUSTWORTHY_ACCURACY_BOUND, Defaults.trustworthyAccuracyBound());
        this.expirationTime = (Duration) intent.getSerializableExtra(EXPIRATION_TIME);
    }

    ArlLocationProviderOptions(Duration locationFindInterval, float trustworthyAccuracyBound, Duration expirationTime) {
        this.locationFindInterval = locationFindInterval;
        this.trustworthyAccuracyBound = trustworthyAccuracyBound;
        this.expirationTime = expirationTime;
    }

    public synchronized Duration locationFindInterval() {
        return locationFindInterval;
    }

    public synchronized float getTrustworthyAccuracyBound() {
        return trustworthyAccuracyBound;
    }

    /**
     * Returns a copy with the new bound and leaves the receiver unchanged, so callers must keep
     * the returned instance.
     */
    public synchronized ArlLocationProviderOptions setTrustworthyAccuracyBound(float trustworthyAccuracyBound) {
        return new ArlLocationProviderOptions(locationFindInterval, trustworthyAccuracyBound, expirationTime);
    }

    public synchronized Duration getExpirationTime() {
        return expirationTime;
    }

    public synchronized ArlLocationProviderOptions setExpirationTime(Duration expirationTime) {
        return new ArlLocationProviderOptions(locationFindInterval, trustworthyAccuracyBound, expirationTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArlLocationProviderOptions that = (ArlLocationProviderOptions) o;

        // Float.compare treats 0.0f and -0.0f as different and NaN as equal to itself, unlike ==.
        if (Float.compare(that.trustworthyAccuracyBound, trustworthyAccuracyBound) != 0) return false;
        if (locationFindInterval != null ? !locationFindInterval.equals(that.locationFindInterval) : that.locationFindInterval != null)
            return false;
        return expirationTime != null ? expirationTime.equals(that.expirationTime) : that.expirationTime == null;

    }

    @Override
    public int hashCode() {
        int result = locationFindInterval != null ? locationFindInterval.hashCode() : 0;
        // Both zeros hash to 0 here, since -0.0f != +0.0f is false. Other values hash by their bit
        // pattern, which stays consistent with the Float.compare check in equals.
        result = 31 * result + (trustworthyAccuracyBound != +0.0f ? Float.floatToIntBits(trustworthyAccuracyBound) : 0);
        result = 31 * result + (expirationTime != null ? expirationTime.hashCode() : 0);
        return result;
    }

    public synchronized ArlLocationProviderOptions setLocationFindInterval(Duration locationFindInterval) {
        return new ArlLocationProviderOptions(locationFindInterval, trustworthyAccuracyBound, expirationTime);
    }

    /**
     * Fallbacks are a 10 minute receiving period, an accuracy bound of 30.0 and a two hour
     * expiration time.
     */
    public static final class Defaults {
        public static Duration locationFindInterval() {
            return Duration.standardMinutes(10);
        }

        public static float trustworthyAccuracyBound() {
            return 30.0f;
        }

        public static Duration expirationTime() {
            return Duration.standardHours(2);
        }
    }
}
