/*
 * Collects provider settings through chained calls, starting from the values in
 * ArlTimeProviderOptions.Defaults. It turns them into a start Intent whose extras
 * ArlTimeProviderOptions reads back under the same keys, and start() sends that Intent to
 * ArlTimeProvider.
 */
package com.zaldalor.shipping.general.timeAndLocation.time;

import android.content.Context;
import android.content.Intent;

import org.joda.time.Duration;

public final class ArlTimeProviderConfigurationFluentContext {

    private Context applicationContext;
    private boolean untrustedIsEnough = ArlTimeProviderOptions.Defaults.untrustedIsEnough();
    private String timeServerUrl = ArlTimeProviderOptions.Defaults.timeServerUrl();
    private Duration waitIntervalOnError = ArlTimeProviderOptions.Defaults.waitIntervalOnError();

    public ArlTimeProviderConfigurationFluentContext(Context applicationContext) {
        this.applicationContext = applicationContext.getApplicationContext();
    }

    /**
     * The flag can only be switched on here; a context that is never told otherwise keeps the
     * default false.
     */
    public ArlTimeProviderConfigurationFluentContext untrustedIsEnough() {
        this.untrustedIsEnough = true;
        return this;
    }

    /**
     * No check is made here; a null or empty URL is replaced by the default when the options read
     * the Intent.
     */
    public ArlTimeProviderConfigurationFluentContext timeServerUrl(String url) {
        this.timeServerUrl = url;
        return this;
    }

    public ArlTimeProviderConfigurationFluentContext waitIntervalOnError(Duration duration) {
        this.waitIntervalOnError = duration;
        return this;
    }

    public void start() {
        Intent intent = getIntent();
        applicationContext.startService(intent);
    }

    public Intent getIntent() {
        Intent intent = new Intent(applicationContext, ArlTimeProvider.class);
        intent.putExtra(ArlTimeProviderOptions.UNTRUSTED_IS_ENOUGH, this.untrustedIsEnough);
        intent.putExtra(ArlTimeProviderOptions.TIME_SERVER_URL, this.timeServerUrl);
        // Duration goes in as a Serializable extra, which extractWaitIntervalOnError casts back.
        intent.putExtra(ArlTimeProviderOptions.WAIT_INTERVAL_ON_ERROR, this.waitIntervalOnError);
        return intent;
    }
}
