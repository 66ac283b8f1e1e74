/*
 * Declares the REST calls the app makes; CraneExecutorApiServiceCreator has Retrofit build an
 * implementation of them. Every reply is deserialised as a BaseResponseContainer wrapped around
 * the payload type. The relative paths here resolve against the base URL set in the service
 * creator. Each method returns an unstarted Call that the caller must execute or enqueue.
 */
package arl.terminal.craneexecutor.api;

import arl.terminal.craneexecutor.models.DTO.CraneDTO;
import arl.terminal.craneexecutor.models.DTO.DefaultSettingDTO;
import arl.terminal.craneexecutor.models.DTO.EmptyInventoryDTO;
import arl.terminal.craneexecutor.models.DTO.PortCallDTO;
import arl.terminal.craneexecutor.models.DTO.SettingDTO;
import arl.terminal.craneexecutor.models.auth.LoginInfo;
import arl.terminal.craneexecutor.models.auth.UserContext;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;
import arl.terminal.craneexecutor.models.vessel.VesselBayJob;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface for Retrofit, provides REST API capabilities
 */
public interface CraneExecutorApiInterface
{
    /**
     * LoginInfo is serialised by the Gson converter into the body of a PUT request.
     */
    @PUT("users/authenticate")
    Call<BaseResponseContainer<UserContext>> login(@Body LoginInfo data);

    @GET("portCalls")
    Call<BaseResponseContainer<List<PortCallDTO>>> getPortCalls();

    /**
     * Retrofit substitutes portCallId into the path segment and URL-encodes it.
     */
    @GET("cranes/{portCallId}")
    Call<BaseResponseContainer<List<CraneDTO>>> getCranes(@Path("portCallId") String portCallId);

    @GET("defaultSettings/{portCallId}")
    Call<BaseResponseContainer<List<DefaultSettingDTO>>> getDefaultSettings(@Path("portCallId") String portCallId);

    @GET("settingsCEA/GetSettings")
    Call<BaseResponseContainer<SettingDTO>> getSettings(@Query("version") String version);

    /**
     * Both values go into the query string, and a null argument leaves that parameter out.
     */
    @GET("portCalls/EmptyInventory")
    Call<BaseResponseContainer<List<EmptyInventoryDTO>>> getEmptyInventory(@Query("portCallId") String portCallId, @Query("version") String version);

    /**
     * The vessel model is sent as a query parameter rather than a body, so the whole value travels
     * in the URL.
     */
    @PUT("vesselModels/Put")
    Call<BaseResponseContainer<String>> setWorkInstructions(@Query("vesselModel") String vesselModel);

    @GET("portCalls/ExecutionSnapshot")
    Call<BaseResponseContainer<VesselBayJob>> getExecutionSnapshot(@Query("portCallId") String portCallId);
}
