/*
 * Fetches the current time from a remote server over HTTP and keeps retrying until it succeeds or
 * the thread is interrupted. call() loops over tryGetTimeSynchronously. That method checks
 * connectivity, builds a fresh Retrofit API through getApi, runs the request synchronously and
 * parses the plain-text body, first as ISO-8601 and then with EXPECTED_FORMAT. Each failure is
 * logged and followed by a sleep of waitIntervalOnError. An interrupt during that sleep ends
 * call() with null.
 */
package com.zaldalor.shipping.general.timeAndLocation.time.sources;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zaldalor.shipping.general.timeAndLocation.ArlTimeAndLocationLoggerProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;
import com.zaldalor.shipping.general.tools.NetworkHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;
import org.slf4j.Logger;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Time Source change the actual time by trusted time received from special ARL time server
 */
// Sync time source, that uses ARL server.
public final class ArlTimeSource implements Callable<ArlTime>
{
    /**
     * Fallback pattern: month/day/year, a 24-hour clock, then a numeric zone offset such as +0200.
     */
    private static final String EXPECTED_FORMAT = "MM/dd/yyyy HH:mm:ss Z";
    private static final int connectTimeout = 30;
    private static final int readTimeout = 30;

    private final Logger logger = ArlTimeAndLocationLoggerProvider.get(ArlTimeSource.class);

    private String timeServerUrl;
    private Duration waitIntervalOnError;
    private Context context;


    public ArlTimeSource(String timeServerUrl, Duration waitIntervalOnError, Context context)
    {
        this.timeServerUrl = timeServerUrl;
        this.waitIntervalOnError = waitIntervalOnError;
        // Keeps the application context, which lives as long as the process, instead of whatever
        // shorter-lived context the caller passed.
        this.context = context.getApplicationContext();
    }

    @Override
    public ArlTime call() throws Exception
    {
        boolean isReceived;
        ArlTime result = null;
        try {
            do {
                isReceived = false;
                try {
                    logger.debug("Start to receiving time from ARL time server...");
                    // Any exception from the attempt, such as a parse failure or a non-2xx reply,
                    // is caught below and leads to another attempt, so the number of attempts has
                    // no limit.
                    result = tryGetTimeSynchronously();
                    isReceived = true;
                    logger.debug("Updated by the following value from ARL time server: " + result.toString());
                }
                catch (Exception exc) {
                    logger.debug("Unsuccessfully. Reason: " + exc.getMessage());
                    // The sleep sits outside the inner try, so its InterruptedException reaches
                    // the outer handler and stops the loop.
                    Thread.sleep(waitIntervalOnError.getMillis());
                }
            }
            while (!isReceived);
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag for the caller, and the null result tells it no time was
            // obtained.
            Thread.currentThread().interrupt();
            logger.debug("Stopping the source. Another one win the competition");
            result = null;
        }

        return result;
    }

    @NonNull
    private ArlTime tryGetTimeSynchronously() throws Exception
    {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            throw new Exception("Network is not available");
        }

        Response<String> response = getApi().getTime().execute();
        if (!response.isSuccessful()) {
            throw new Exception(response.message());
        }

        String raw = response.body();
        logger.debug("Received response from ARL time server: " + raw);

        DateTime timeValue;
        try {
            timeValue = ISODateTimeFormat.dateTimeParser().parseDateTime(raw);
        }
        catch (Exception e) {
            // withOffsetParsed keeps the offset written in the text on the result instead of
            // converting to the default zone. If this parse fails too, its exception goes back to
            // call() and another attempt follows.
            timeValue = DateTimeFormat.forPattern(EXPECTED_FORMAT).withOffsetParsed().parseDateTime(raw);
        }
        return ArlTime.trusted(timeValue);
    }

    private ArlTimeSourceRemoteApi getApi()
    {
        // OkHttp does not retry connection failures itself, so they reach call() at once, and its
        // loop does the retrying with its own wait.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .build();
        // The scalars converter lets getTime() return the body as a raw String for the parsers
        // above.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(timeServerUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(ArlTimeSourceRemoteApi.class);
    }
}
