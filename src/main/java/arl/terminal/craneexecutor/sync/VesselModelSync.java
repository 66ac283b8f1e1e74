/*
 * Uploads queued vessel moves to the server one at a time, before the caller's next step runs. The
 * queue lives in DataContext's vessel-model sync list; with a port-call id only that call's moves
 * are sent, and with null all of them are sent. Each move is posted as JSON. Only after an Ok
 * status is it dropped from the queue, its port call's unsynced counter decremented and the next
 * move sent, so one instance never has two requests in flight. A failed or non-Ok reply reports
 * sync_vessel_model_error and stops without calling onSuccess.
 */
package arl.terminal.craneexecutor.sync;

import android.content.Context;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.SerialisationHelper;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.PortCallTable;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.models.helpers.PortCallHelper;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;
import arl.terminal.craneexecutor.models.net.ResponseStatus;
import arl.terminal.craneexecutor.models.vessel.VesselModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class VesselModelSync extends BaseSync implements ISync {

    private static final Logger logger = LoggerFactory.getLogger(VesselModelSync.class);
    private String portCallId;
    /**
     * Working list for the current pass; its head element is the move currently being sent.
     */
    private List<VesselModel> notSyncedMoves;

    public VesselModelSync(Context context, String portCallId) {
        super(context);
        this.portCallId = portCallId;
    }

    @Override
    public void startSync() {
        sendWorkInstructions();
    }

    private void sendWorkInstructions() {
        ArrayList<VesselModel> notSentMoves = getNotSentMovesForPortCall();
        if (areNotSentMovesExist(notSentMoves)) {
            notSyncedMoves = notSentMoves;
            syncNextMove();
        } else {
            PortCall correspondingPortCall = PortCallTable.selectSingle(portCallId);
            if (correspondingPortCall != null) {
                PortCallHelper.resetNotSyncedMoves(correspondingPortCall);
            }
            finishMovesSync();
        }
    }

    private void syncNextMove() {
        if (areNotSentMovesExist(notSyncedMoves)) {
            // Always takes the head, because updateDependentEntities removes it after an Ok reply.
            // Example: the list [A, B] sends A; after Ok it becomes [B] and sends B; after the
            // next Ok it is empty and the sync finishes.
            VesselModel nextMove = notSyncedMoves.get(0);
            syncMoveWithServer(nextMove);
        } else {
            finishMovesSync();
        }
    }

    private void syncMoveWithServer(VesselModel move) {
        // The Gson comes from SerialisationHelper's builder, so the move JSON follows that shared
        // configuration.
        Gson gson = SerialisationHelper.getGsonBuilder().create();
        Call<BaseResponseContainer<String>> call =
                ((CraneExecutorApplication)getContext())
                        .getApiService()
                        .setWorkInstructions(gson.toJson(move));
        call.enqueue(new Callback<BaseResponseContainer<String>>() {
            @Override
            public void onResponse(Call<BaseResponseContainer<String>> call, Response<BaseResponseContainer<String>> response) {
                BaseResponseContainer<String> status = response.body();
                // A null body counts as a failure, the same as a non-Ok status, and the move stays
                // queued.
                if (status != null && status.getStatus() == ResponseStatus.Ok) {
                    onSetSyncedSuccessful();
                } else {
                    sendError(R.string.sync_vessel_model_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseContainer<String>> call, Throwable t) {
                logger.error("Error in sending moves to server", t);
                sendError(R.string.sync_vessel_model_error);
            }
        });
    }

    private void onSetSyncedSuccessful() {
        updateDependentEntities();
        syncNextMove();
    }

    private void updateDependentEntities() {
        if (notSyncedMoves!=null) {
            VesselModel syncedMove = notSyncedMoves.get(0);
            // The port call's counter is decremented only when the move is still in the shared
            // list. In either case the move leaves the working list, so the loop moves forward.
            if (DataContext.getInstance().getVesselModelSyncList().contains(syncedMove)) {
                DataContext.getInstance().getVesselModelSyncList().remove(syncedMove);
                PortCall correspondingPortCall = PortCallTable.selectSingle(syncedMove.getPortCallId());
                PortCallHelper.decreaseNotSyncedMoves(correspondingPortCall);
            }
            notSyncedMoves.remove(syncedMove);
        }
    }

    private void finishMovesSync() {
        onSuccess();
    }

    private ArrayList<VesselModel> getNotSentMovesForPortCall() {
        ArrayList<VesselModel> notSentMoves = DataContext.getInstance().getVesselModelSyncList();
        // Filtering builds a new list; with a null id the list from DataContext is used without
        // filtering.
        if (portCallId != null) {
            ArrayList<VesselModel> result = new ArrayList<>();
            for (VesselModel vesselModel : notSentMoves) {
                // Each queued move must have a non-null port-call id here, because equals is
                // called on it.
                if (vesselModel.getPortCallId().equals(portCallId)) {
                    result.add(vesselModel);
                }
            }
            notSentMoves = result;
        }
        return notSentMoves;
    }

    private boolean areNotSentMovesExist(List<VesselModel> notSentMoves) {
        return  notSentMoves != null && notSentMoves.size() != 0;
    }

}
