/*
 * Fetches the execution snapshot for one port call and passes it, with the port call id, to
 * VesselBayJobService.update. onSuccess is left to the subclass and runs only when update returns
 * true. A null body, a false update, a thrown exception and a transport failure all broadcast the
 * same snapshot load error.
 */
package arl.terminal.craneexecutor.sync;

import android.content.Context;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;
import arl.terminal.craneexecutor.models.vessel.VesselBayJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PortCallSnapshotSync extends BaseSync implements ISync{
    private static final Logger logger = LoggerFactory.getLogger(PortCallSnapshotSync.class);
    private String portCallId;

    public PortCallSnapshotSync(Context context, String portCallId) {
        super( context );
        this.portCallId = portCallId;
    }

    @Override
    public void startSync() {
        receiveSnapshot();
    }

    private void receiveSnapshot() {
        // The context must be the CraneExecutorApplication for this cast.
        Call<BaseResponseContainer<VesselBayJob>> call = ((CraneExecutorApplication) getContext()).getApiService().
                                                                 getExecutionSnapshot(portCallId);
        call.enqueue( new Callback<BaseResponseContainer <VesselBayJob>>() {
            @Override
            public void onResponse( Call <BaseResponseContainer <VesselBayJob>> call,
                                    Response <BaseResponseContainer <VesselBayJob>> response ) {
                try {
                    // A null body, such as a non-2xx reply, is reported as an error.
                    if (response.body() == null) {
                        sendError(R.string.load_snapshot_error);
                    } else {
                        // The result is not checked for null here. It goes to update unchanged.
                        VesselBayJob responseResult = response.body().getResult();
                        // update signals success as a boolean, and false leads to the error branch
                        // instead of onSuccess.
                        boolean successfullyUpdated = VesselBayJobService.update(responseResult, portCallId);
                        if (successfullyUpdated) {
                            onSuccess();
                        } else {
                            sendError( R.string.load_snapshot_error );
                        }
                    }
                }catch (Exception e) {
                    // This catch also covers exceptions thrown by update and by the subclass's
                    // onSuccess. In either case the snapshot load error is broadcast.
                    logger.error("Read server response for snapshot error.", e);
                    sendError(R.string.load_snapshot_error);
                }
            }

            @Override
            public void onFailure( Call <BaseResponseContainer <VesselBayJob>> call, Throwable t ) {
                logger.error("Error in getting port call snapshot", t);
                sendError( R.string.load_snapshot_error );
            }
        } );
    }
}
