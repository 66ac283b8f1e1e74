/*
 * Builds the Retrofit service for CraneExecutorApiInterface. create assembles an OkHttp client
 * with three application interceptors and two timeouts, adds a Gson converter taken from
 * SerialisationHelper, and points Retrofit at the flavour's server path. Each call to create
 * builds a fresh client and service instance. Outgoing requests gain a token header and then the
 * application and API version headers. A 412 response also sends an app broadcast and is then
 * returned unchanged.
 */
package arl.terminal.craneexecutor.api;

import android.content.Context;
import android.content.Intent;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.common.FlavorSettings;
import arl.terminal.craneexecutor.common.SerialisationHelper;
import arl.terminal.craneexecutor.common.Settings;
import arl.terminal.craneexecutor.data.DataContext;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A network services factory
 */
public class CraneExecutorApiServiceCreator
{
    /**
     * Connection setup may take up to 120 seconds, four times the 30-second read timeout below.
     */
    private static final int connectTimeout = 120;
    private static final int readTimeout = 30;

    public static CraneExecutorApiInterface create(Context context) {
        return initializeNetworkService(context);
    }

    private static CraneExecutorApiInterface initializeNetworkService(Context context) {
        OkHttpClient httpClient = getHttpClient(context);
        GsonConverterFactory gsonConverter = getGsonConverterFactory();

        // Retrofit requires the base URL to end with a slash, so the interface's relative paths
        // append to it instead of replacing its last segment.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(FlavorSettings.getServerApiPath())
                .addConverterFactory(gsonConverter)
                .client(httpClient);

        Retrofit retrofit = retrofitBuilder.build();

        return retrofit.create(CraneExecutorApiInterface.class);
    }

    private static OkHttpClient getHttpClient(Context context) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // Interceptors run in the order they are added. The token header goes on first, then the
        // version headers. The response check is innermost, so it sees each response before the
        // other two pass it back.
        httpClientBuilder.interceptors().add(getSecurityInterceptor());
        httpClientBuilder.interceptors().add(getVersionsInterceptor());
        httpClientBuilder.interceptors().add(getCommonResponseInterceptor(context));

        return httpClientBuilder
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .build();
    }

    private static Interceptor getVersionsInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("X-ApplicationType", "arl.terminal.craneexecutor")
                        .addHeader("X-ApplicationVersion", "1.5.2")
                        .addHeader("X-ApiVersion", Settings.getClientApiVersion());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
    }

    /**
     * Injects the security token to every call
     */
    private static Interceptor getSecurityInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // With no signed-in user the header is still sent, carrying an empty string, so
                // calls made before login, including login itself, still have it.
                String token = DataContext.getInstance().getCurrentUser() != null
                        ? DataContext.getInstance().getCurrentUser().getToken()
                        : "";

                Request request = chain.request();
                Request newRequest = request.newBuilder()
                        .addHeader("X-Token", token)
                        .build();

                return chain.proceed(newRequest);
            }
        };
    }

    private static Interceptor getCommonResponseInterceptor(final Context context) {
        Interceptor commonResponsesInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                Response response = chain.proceed(request);

                // A 412 means the server refuses this API version: the app is told, and the
                // response still goes back to the caller.
                if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
                    context.sendBroadcast(new Intent(CraneExecutorApplication.INTENT_API_VERSION_UPDATE));
                }

                return response;
            }
        };
        return commonResponsesInterceptor;
    }

    /**
     * The converter uses whatever configuration that shared GsonBuilder applies, for request
     * bodies and responses alike.
     */
    private static GsonConverterFactory getGsonConverterFactory() {
        Gson gson = SerialisationHelper.getGsonBuilder().create();
        return GsonConverterFactory.create(gson);
    }

}
