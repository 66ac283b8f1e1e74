package com.zaldalor.shipping.general.tools;

import android.util.Log;

import org.joda.time.Duration;

public final class ThreadHelper {
    private static final String LOG_TAG = ThreadHelper.class.getName();

    public static void sleep(final Duration duration) {
        try {
            // An interrupt ends the sleep early; it is logged and kept on the thread.
            Thread.sleep(duration.getMillis());
        } catch (final InterruptedException innerException) {
            Log.e(LOG_TAG, "Something unpredictable has been happened", innerException);
            innerException.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
