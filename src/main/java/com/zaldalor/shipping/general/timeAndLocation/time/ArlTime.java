package com.zaldalor.shipping.general.timeAndLocation.time;

import android.os.SystemClock;

import com.zaldalor.shipping.general.timeAndLocation.Trustworthiness;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Represents serializable time value with helpful meta information.
 *
 * Perfectly passed to and from SharedPreferences, Intent, Handler etc.
 *
 */
public final class ArlTime implements Serializable {
    private long uptimeClock;
    private DateTime time;
    private Trustworthiness trustworthiness;

    public ArlTime(DateTime time, Trustworthiness trustworthiness) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so it anchors the
        // captured time against later clock edits.
        this.uptimeClock = SystemClock.elapsedRealtime();
        this.time = time;
        this.trustworthiness = trustworthiness;
    }

    public static ArlTime trusted(DateTime time) {
        return new ArlTime(time, Trustworthiness.TRUSTED);
    }

    public static ArlTime untrusted(DateTime time) {
        return new ArlTime(time, Trustworthiness.UNTRUSTED);
    }

    /**
     * Tracks the uptime clock the {@link DateTime} was captured at and calculates the corrected
     * timestamp based on the elapsed device time ({@link SystemClock#elapsedRealtime()}).
     *
     * @return adjusted current time value in UTC
     */
    public DateTime getTime() {
        // A time captured as 10:00:00 at uptime 5000 ms and read at uptime 65000 ms yields
        // 10:01:00.
        long duration = SystemClock.elapsedRealtime() - uptimeClock;
        return this.time.plus(duration).withZone(DateTimeZone.UTC);
    }

    public Trustworthiness getTrustworthiness() {
        return this.trustworthiness;
    }

    @Override
    public String toString() {
        return getTime().toString("HH:mm:ss dd.MM.yyyy") + " UTC | " + this.trustworthiness.toString();
    }

    /**
     * Uptime restarts at boot, so an anchor above the current uptime means the value was captured
     * before a reboot. Once uptime grows past the anchor again, this returns false.
     */
    boolean isOverdue() {
        long nowClock = SystemClock.elapsedRealtime();
        return nowClock < uptimeClock;
    }
}
