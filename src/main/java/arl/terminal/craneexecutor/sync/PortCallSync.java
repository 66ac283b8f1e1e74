/*
 * Downloads the full port-call list from the API service and writes it to the local port-call
 * table. startSync enqueues one asynchronous request. The callback turns each received DTO into a
 * PortCall, reusing the stored row with the same id, and passes the merged list to
 * PortCallTable.syncWith. The onSuccess supplied by the subclass runs only after that table write
 * returns without throwing. Every other path reports one of three string resources through
 * sendError instead.
 */
package arl.terminal.craneexecutor.sync;

import android.content.Context;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.db.PortCallTable;
import arl.terminal.craneexecutor.models.DTO.PortCallDTO;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PortCallSync extends BaseSync implements ISync {

    private static final Logger logger = LoggerFactory.getLogger(PortCallSync.class);
    public PortCallSync(Context context) {
        super(context);
    }

    @Override
    public void startSync() {
        receivePortCalls();
    }

    private void receivePortCalls() {
        // The context given to the constructor must be the CraneExecutorApplication; otherwise
        // this cast throws before any request is made.
        Call<BaseResponseContainer<List<PortCallDTO>>> call =
                ((CraneExecutorApplication)getContext())
                        .getApiService()
                        .getPortCalls();
        call.enqueue(new Callback<BaseResponseContainer<List<PortCallDTO>>>() {
            @Override
            public void onResponse(Call<BaseResponseContainer<List<PortCallDTO>>> call, Response<BaseResponseContainer<List<PortCallDTO>>> response) {
                // The outer catch covers failures while reading the reply. The inner try separates
                // failures in merging or writing the table, so those show a save error rather than
                // a load error.
                try {
                    // An empty body, such as a non-2xx reply, is reported as an error.
                    if (response.body() == null) {
                        sendError(R.string.load_port_calls_error);
                    } else {
                        List<PortCallDTO> responseResult = response.body().getResult();
                        try {
                            PortCallTable.syncWith(mergeDTOsWithExistingPortCalls(responseResult));
                            onSuccess();
                        } catch (Exception ex) {
                            logger.error("Save port calls to db server response error.", ex);
                            sendError(R.string.save_port_calls_error);
                        }
                    }
                } catch (Exception exc) {
                    logger.error("Read server response for port calls error.", exc);
                    sendError(R.string.load_port_calls_error);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseContainer<List<PortCallDTO>>> call, Throwable t) {
                logger.error("Error in getting port calls", t);
                sendError(R.string.service_read_error);
            }
        });
    }

    /**
     * Builds one PortCall per DTO, in the DTO order. When a row with that id is already stored, it
     * is reused and only the eight fields set in fillPortCallDataFromDTO are overwritten, so its
     * other fields are kept. An id not yet stored gets a fresh PortCall. For example, DTOs with
     * ids X and Y, where only X is stored, give the updated stored X followed by a new Y.
     */
    private List<PortCall> mergeDTOsWithExistingPortCalls(List<PortCallDTO> dtos) {
        List<PortCall> result = new ArrayList<>();
        for (PortCallDTO dto : dtos) {
            PortCall existingPortCall = PortCallTable.selectSingle(dto.portCallId);
            if (existingPortCall == null) {
                existingPortCall = new PortCall();
            }
            fillPortCallDataFromDTO(dto, existingPortCall);
            result.add(existingPortCall);
        }
        return result;
    }

    /**
     * Copies every field that the DTO carries, including the id, so a fresh PortCall leaves here
     * with the id it will be saved under.
     */
    private void fillPortCallDataFromDTO(PortCallDTO dto, PortCall portCall) {
        portCall.setPortCallId(dto.portCallId);
        portCall.setVesselName(dto.vesselName);
        portCall.setVoyageIn(dto.voyageIn);
        portCall.setVoyageOut(dto.voyageOut);
        portCall.setPortCode(dto.portCode);
        portCall.setArrivalDate(dto.arrivalDate);
        portCall.setShippingLineName(dto.shippingLineName);
        portCall.setIsClosed(dto.isClosed);
    }
}
