/*
 * A single shared Callable that reads the device clock in UTC and wraps the reading as an
 * untrusted ArlTime.
 */
package com.zaldalor.shipping.general.timeAndLocation.time.sources;

import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Time Source gives the device clock, which is never trusted
 */
public final class PhoneTimeSource implements Callable<ArlTime>
{
    private static final PhoneTimeSource instance = new PhoneTimeSource();

    private PhoneTimeSource()
    {
    }

    public static PhoneTimeSource getInstance()
    {
        return instance;
    }

    @Override
    public ArlTime call()
    {
        // Reading in UTC keeps the value independent of the device's time-zone setting.
        return ArlTime.untrusted(DateTime.now(DateTimeZone.UTC));
    }
}
