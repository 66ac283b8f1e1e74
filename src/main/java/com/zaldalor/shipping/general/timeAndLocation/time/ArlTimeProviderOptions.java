/*
 * Holds the provider's three settings, read from a start Intent by key, with a default for each
 * missing value. The handler reads them at the start of each pass, and ArlTimeProvider.setOptions
 * compares a new instance with the current one before restarting elevation. Fields change only
 * through the set methods, each of which deep-copies the instance, alters one field in the copy
 * and returns it, leaving the original as it was.
 */
package com.zaldalor.shipping.general.timeAndLocation.time;

import android.content.Intent;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.tools.ObjectHelper;

import java.io.Serializable;

import org.joda.time.Duration;
import org.slf4j.Logger;

/**
 * Helps to set and to read options to configure the {@link ArlTimeProvider} service. Use
 * constant to extract and set parameters.
 */
public final class ArlTimeProviderOptions implements Serializable {
    /**
     * Each key is the canonical class name plus a suffix, and the same constants are used by the
     * fluent context that writes the extras.
     */
    static final String UNTRUSTED_IS_ENOUGH = ArlTimeProviderOptions.class.getCanonicalName() + ".OPTIONS.UNTRUSTED_IS_ENOUGH";
    static final String TIME_SERVER_URL = ArlTimeProviderOptions.class.getCanonicalName() + ".OPTIONS.TIME_SERVER_URL";
    static final String WAIT_INTERVAL_ON_ERROR = ArlTimeProviderOptions.class.getCanonicalName() + ".OPTIONS.WAIT_INTERVAL_ON_ERROR";
    private final Logger logger = ArlTimeAndLocationLoggerProvider.get(ArlTimeProviderOptions.class);
    private boolean untrustedIsEnough;
    private String timeServerUrl;
    private Duration waitIntervalOnError;

    ArlTimeProviderOptions(Intent intent) {

        this.untrustedIsEnough = extractUntrustedIsEnough(intent);
        this.timeServerUrl = extractTimeServerUrl(intent);
        this.waitIntervalOnError = extractWaitIntervalOnError(intent);
    }

    private Duration extractWaitIntervalOnError(Intent intent) {
        // A missing extra yields null and falls back to 60 seconds; a value that is present is
        // cast directly to Duration.
        Duration ret = (Duration) intent.getSerializableExtra(WAIT_INTERVAL_ON_ERROR);
        if (ret == null)
            ret = Defaults.waitIntervalOnError();
        return ret;
    }

    private boolean extractUntrustedIsEnough(Intent intent) {
        // Absent key gives the default, false, so the handler runs the sources unless the flag was
        // set.
        return intent.getBooleanExtra(UNTRUSTED_IS_ENOUGH, Defaults.untrustedIsEnough());
    }

    private String extractTimeServerUrl(Intent intent) {
        String timeServerUrl = intent.getStringExtra(TIME_SERVER_URL);
        // Null and empty strings both take the default URL and log a warning; any other string is
        // kept unchanged.
        if (timeServerUrl == null || timeServerUrl.isEmpty()) {
            String def = Defaults.timeServerUrl();
            logger.warn("ARL time server URL is not correct. Default one (" + def + ") is used.");
            timeServerUrl = def;
        }
        return timeServerUrl;
    }

    public boolean getUntrustedIsEnough() {
        return this.untrustedIsEnough;
    }

    public ArlTimeProviderOptions setUntrustedIsEnough(boolean value) {
        // Copy-on-write: the handler that was built with this instance keeps seeing the old value.
        ArlTimeProviderOptions copy = ObjectHelper.deepCopy(this);
        copy.untrustedIsEnough = value;
        return copy;
    }

    public String getTimeServerUrl() {
        return this.timeServerUrl;
    }

    public ArlTimeProviderOptions setTimeServerUrl(String value) {
        ArlTimeProviderOptions copy = ObjectHelper.deepCopy(this);
        copy.timeServerUrl = value;
        return copy;
    }

    public Duration getWaitIntervalOnError() {
        return this.waitIntervalOnError;
    }

    public ArlTimeProviderOptions setWaitIntervalOnError(Duration waitIntervalOnError) {
        ArlTimeProviderOptions copy = ObjectHelper.deepCopy(this);
        copy.waitIntervalOnError = waitIntervalOnError;
        return copy;
    }

    /**
     * Called both for the fluent context's initial fields and for the Intent fallbacks, so the two
     * always agree.
     */
    public final static class Defaults {
        public static boolean untrustedIsEnough() {
            return false;
        }

        public static String timeServerUrl() {
            return "https://time-server.example/ge/api/mobile/time/";
        }

        public static Duration waitIntervalOnError() {
            return Duration.standardSeconds(60);
        }
    }
}
