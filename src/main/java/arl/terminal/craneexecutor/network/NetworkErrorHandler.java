/*
 * Turns request failures into a readable message and posts it to a UI Handler. It also broadcasts
 * an intent when the server rejects the API version. Exceptions are mapped to string resources by
 * their type, while server messages are passed through unchanged, with a general text used when
 * the message is null.
 */
package arl.terminal.craneexecutor.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.exceptions.ApiVersionNotSupportException;
import arl.terminal.craneexecutor.common.exceptions.ServerException;

import java.io.IOException;
import java.net.ConnectException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkErrorHandler implements INetworkErrorHandler {

    private static final Logger logger = LoggerFactory.getLogger(NetworkErrorHandler.class);

    private Context context;
    private Handler uiCallBackHandler;

    public NetworkErrorHandler(Context context, Handler uiCallBackHandler) {
        this.context = context;
        this.uiCallBackHandler = uiCallBackHandler;
    }

    @Override
    public void processError(Exception error) {
        logger.error("Network error", error);
        // A version rejection (HTTP 412 in BaseNetworkTask) first broadcasts
        // INTENT_API_VERSION_UPDATE, and the UI message is still sent afterwards.
        if (error instanceof ApiVersionNotSupportException) {
            context.sendBroadcast(new Intent(CraneExecutorApplication.INTENT_API_VERSION_UPDATE));
        }
        final String friendlyMessage = getFriendlyMessage(error);
        uiCallBack(friendlyMessage);
    }

    @Override
    public void processError(String error) {
        if (error == null) {
            error = context.getString(R.string.general_network_error);
        }
        logger.error(error);
        uiCallBack(error);
    }

    private void uiCallBack(String message) {
        // The text travels in obj and is handled on the thread that runs the Handler's Looper.
        Message msg = new Message();
        msg.obj = message;
        uiCallBackHandler.sendMessage(msg);
    }

    protected String getFriendlyMessage(Exception ex){
        // ConnectException is a subclass of IOException, so it must be tested first.
        // BaseNetworkTask wraps every connection-stage IOException this way, so those errors show
        // the offline text instead of the read error.
        if (ex instanceof ConnectException) {
            return context.getString(R.string.service_offline);
        } else if (ex instanceof ServerException){
            return (ex.getMessage() != null) ? ex.getMessage() : context.getString(R.string.service_read_error);
        } else if (ex instanceof IOException) {
            return context.getString(R.string.service_read_error);
        } else {
            return context.getString(R.string.general_network_error);
        }
    }
}
