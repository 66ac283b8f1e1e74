package com.zaldalor.shipping.general.timeAndLocation.time.sources;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Remote API of the ARL time server: the configured URL itself answers the current time as text.
 */
public interface ArlTimeSourceRemoteApi
{
    /**
     * "." resolves to the base URL itself; the body is the time text.
     */
    @GET(".")
    Call<String> getTime();
}
