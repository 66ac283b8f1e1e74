/*
 * Sends JSON requests to the REST API and routes the parsed reply either to the subclass's
 * onSuccessfulGetData or to the error handler. Put and Get choose which headers to add and then
 * start the task. The base class calls SetContentType, SetSecurityHeader and SetBody on the
 * background thread, and onPostExecute parses the body into a BaseResponseContainer on the UI
 * thread. A reply counts as success only when no exception occurred and its status is Ok.
 */
package arl.terminal.craneexecutor.network;

import arl.terminal.craneexecutor.common.Settings;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.JsonSerializable;
import arl.terminal.craneexecutor.models.dbMappings.UserModel;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;
import arl.terminal.craneexecutor.models.net.ResponseStatus;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RestApiNetworkTask extends BaseNetworkTask {

    private static final Logger logger = LoggerFactory.getLogger(RestApiNetworkTask.class);

    private INetworkErrorHandler delegateHandler;
    private boolean addApiVersionHeader;
    private boolean addApplicationVersionHeader;
    private boolean addApplicationTypeHeader;
    private boolean addSecurityHeader;

    protected RestApiNetworkTask(INetworkErrorHandler errorHandler) {
        setErrorHandler(errorHandler);
    }

    /**
     * Each Put or Get turns on the three version and type headers before starting the task.
     * Because an AsyncTask can be executed only once, one instance serves one request. The flags
     * are written before execute, so the background thread sees them when it builds the headers.
     */
    public void Put(final String controllerAction, final String body, boolean addSecurityHeader) {
        this.addSecurityHeader = addSecurityHeader;
        this.addApiVersionHeader = true;
        this.addApplicationVersionHeader = true;
        this.addApplicationTypeHeader = true;
        this.execute(controllerAction, "PUT", body);
    }

    public void Put(final String controllerAction, final JsonSerializable obj, boolean addSecurityHeader) {
        this.addSecurityHeader = addSecurityHeader;
        this.addApiVersionHeader = true;
        this.addApplicationVersionHeader = true;
        this.addApplicationTypeHeader = true;
        this.execute(controllerAction, "PUT", obj.toJson());
    }

    /**
     * Passes only the URL, so the base class sends a GET with no body.
     */
    public void Get(final String controllerAction, boolean addSecurityHeader) {
        this.addSecurityHeader = addSecurityHeader;
        this.addApiVersionHeader = true;
        this.addApplicationVersionHeader = true;
        this.addApplicationTypeHeader = true;
        this.execute(controllerAction);
    }

    @Override
    protected void SetContentType(HttpURLConnection conn) throws IOException {
        conn.setRequestProperty( "Content-Type", "application/json; charset=utf-8");
    }

    @Override
    protected void SetSecurityHeader(HttpURLConnection conn) throws IOException {
        // The token is sent only when it was requested and a current user exists; otherwise the
        // request goes out without it and no error is raised here.
        if (this.addSecurityHeader) {
            final UserModel user = DataContext.getInstance().getCurrentUser();
            if (user != null) {
                conn.setRequestProperty("X-Token", user.getToken());
            }
        }
        if (addApiVersionHeader) {
            conn.addRequestProperty("X-ApiVersion", Settings.getClientApiVersion());
        }
        if (addApplicationVersionHeader) {
            // Fixed application version and type strings are sent as headers on every request that
            // enables them.
            conn.addRequestProperty("X-ApplicationVersion", "1.5.2");
        }
        if (addApplicationTypeHeader) {
            conn.addRequestProperty("X-ApplicationType", "arl.terminal.craneexecutor");
        }
    }

    @Override
    protected void SetBody(HttpURLConnection conn, String body) throws IOException {
        // A null body writes nothing; otherwise the UTF-8 bytes make up the whole request body.
        if (body != null) {
            byte[] outputInBytes = body.getBytes("UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(outputInBytes);
            os.close();
        }
    }

    @Override
    protected void onPostExecute(AsyncTaskResult<String> result) {
        super.onPostExecute(result);

        // When the task failed, getResult is null, and Gson returns null for null input, so the
        // container is null too. The error is carried over, so onGetResult takes the error path
        // before it touches the container.
        final BaseResponseContainer strongResult = new Gson().fromJson(result.getResult(), BaseResponseContainer.class);
        AsyncTaskResult<BaseResponseContainer> newResult = new AsyncTaskResult<>(strongResult, result.getError());
        onGetResult(newResult);
    }

    protected void onGetResult(AsyncTaskResult<BaseResponseContainer> result) {
        if (result.getError() == null) {
            final BaseResponseContainer serverResponse = result.getResult();
            if (serverResponse.getStatus() == ResponseStatus.Ok){
                onSuccessfulGetData(serverResponse);
            } else {
                // A non-Ok status with a null message reaches NetworkErrorHandler, which replaces
                // it with the general network error text.
                delegateHandler.processError(serverResponse.getMessage());
            }
        } else {
            delegateHandler.processError(result.getError());
        }
    }

    protected void setErrorHandler(INetworkErrorHandler errorHandler) {
        this.delegateHandler = errorHandler;
    }

    protected INetworkErrorHandler getErrorHandler() {
        return delegateHandler;
    }

    protected abstract void onSuccessfulGetData(final BaseResponseContainer obj);
}
