/*
 * Requests the empty-container inventory for a port call, sending along the version that
 * EmptyInventoryService reports for it. A null body is counted as success. A NotOk status
 * broadcasts an error with the server message appended. A non-empty result is saved through
 * EmptyInventoryService.syncWith. An empty or null result also counts as success and leaves stored
 * data unchanged. onSuccess is left to the subclass, and every error goes through BaseSync's
 * broadcasts.
 */
package arl.terminal.craneexecutor.sync;

import android.content.Context;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.service.EmptyInventoryService;
import arl.terminal.craneexecutor.models.DTO.EmptyInventoryDTO;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;
import arl.terminal.craneexecutor.models.net.ResponseStatus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class EmptyInventorySync extends BaseSync implements ISync{
    private static final Logger logger = LoggerFactory.getLogger(EmptyInventorySync.class);
    private String portCallId;

    public EmptyInventorySync( Context context, String portCallId ) {
        super( context );
        this.portCallId = portCallId;
    }

    @Override
    public void startSync() {
        // The version is read before the request is built and is sent with the port call id.
        String version = EmptyInventoryService.getVersion(portCallId );
        // The context must be the CraneExecutorApplication for this cast.
        Call<BaseResponseContainer<List<EmptyInventoryDTO>>> call = ((CraneExecutorApplication) getContext())
                .getApiService().getEmptyInventory(portCallId, version);
        call.enqueue( new Callback<BaseResponseContainer <List <EmptyInventoryDTO>>>() {
            @Override
            public void onResponse( Call <BaseResponseContainer <List <EmptyInventoryDTO>>> call,
                                    Response <BaseResponseContainer <List <EmptyInventoryDTO>>> response ) {
                try {
                    if (response.body() == null) {
                        // Unlike the other syncs, a missing body here is not an error: nothing is
                        // stored and success is reported.
                        onSuccess();
                    } else if (response.body().getStatus() == ResponseStatus.NotOk) {
                        // The server message is appended directly after the resource text, with no
                        // separator. A null message adds nothing.
                        sendError( getContext().getString( R.string.load_empty_inventory_error )
                                        + (response.body().getMessage() == null ? "" : response.body().getMessage()) );
                    } else {
                        // Only a non-null, non-empty list counts as new data. Anything else is
                        // treated as nothing to store.
                        boolean isNewInventoryListReceived = response.body().getResult() != null &&
                                                             ! response.body().getResult().isEmpty();

                        if (isNewInventoryListReceived) {
                            // syncWith reports its outcome as a boolean, and false becomes the
                            // same load error as a failed request.
                            boolean isSavedSuccessfully = EmptyInventoryService.syncWith( response.body().getResult(),
                                    portCallId );
                            if (isSavedSuccessfully) {
                                onSuccess();
                            } else {
                                sendError( R.string.load_empty_inventory_error );
                            }
                        } else {
                            onSuccess();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading the body, saving, or the subclass's onSuccess all
                    // end here with the inventory load error.
                    logger.error( "Read server response for snapshot error.", e );
                    sendError( R.string.load_empty_inventory_error );
                }
            }

            @Override
            public void onFailure( Call <BaseResponseContainer <List <EmptyInventoryDTO>>> call, Throwable t ) {
                logger.error("Error in receiving empty inventory list", t);
                // Transport failures reuse the inventory load message, not the generic
                // service-read message.
                sendError( R.string.load_empty_inventory_error );
            }
        } );
    }
}
