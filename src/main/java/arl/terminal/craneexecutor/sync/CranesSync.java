/*
 * Fetches the crane list for one port call and syncs the crane table with it. Each DTO is
 * converted to a Crane tagged with the port call id. onSuccess is left to the subclass and is
 * called only after the table sync succeeds. Every other outcome broadcasts an error through
 * BaseSync. The context must be the CraneExecutorApplication, because it is cast to reach the API
 * service.
 */
package arl.terminal.craneexecutor.sync;

import android.content.Context;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.db.CraneTable;
import arl.terminal.craneexecutor.models.Crane;
import arl.terminal.craneexecutor.models.DTO.CraneDTO;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CranesSync extends BaseSync implements ISync {
    private static final Logger logger = LoggerFactory.getLogger(CranesSync.class);
    private  String portCallId;

    public CranesSync(Context context, String portCallId) {
        super(context);
        this.portCallId = portCallId;
    }

    @Override
    public void startSync() {
        receiveCranes();
    }

    private void receiveCranes() {
        // If the context is not the application object, this cast throws in startSync itself,
        // outside any catch in this class.
        Call<BaseResponseContainer<List<CraneDTO>>> call = ((CraneExecutorApplication) getContext()).getApiService().getCranes(portCallId);
		call.enqueue(new Callback<BaseResponseContainer<List<CraneDTO>>>() {
            @Override
            public void onResponse(Call<BaseResponseContainer<List<CraneDTO>>> call,
                                   Response<BaseResponseContainer<List<CraneDTO>>> response) {
                try {
                    // A null body (such as a non-2xx reply) is reported as an error.
                    if (response.body() != null)
                        onSuccessResponse(response.body().getResult());
                    else
                        sendError(R.string.load_cranes_error);
                } catch (Exception e) {
                    // Reading the body or result can throw here. Errors from conversion and
                    // storage are already caught inside onSuccessResponse.
                    logger.error("Read server response for cranes error.", e);
                    sendError(R.string.load_cranes_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseContainer<List<CraneDTO>>> call, Throwable t) {
                logger.error("Error in getting cranes", t);
                // Transport failures use the generic service-read message, not the crane-specific
                // one.
                sendError(R.string.service_read_error);
            }
        });
    }

    /**
     * A null result list throws in the loop and is reported as a save error. An empty list still
     * syncs the table, with no cranes. An exception from the subclass's onSuccess is caught here
     * as well, and a save error is then broadcast.
     */
    private void onSuccessResponse(List<CraneDTO> craneDTOs) {
        try {
            List<Crane> cranes = new ArrayList<>();
            for (CraneDTO craneDTO : craneDTOs) {
                cranes.add(new Crane(craneDTO, portCallId));
            }
            CraneTable.syncWith(cranes, portCallId);
            onSuccess();
        } catch (Exception e) {
            logger.error("Save cranes error.", e);
            sendError(R.string.save_cranes_error);
        }
    }
}
