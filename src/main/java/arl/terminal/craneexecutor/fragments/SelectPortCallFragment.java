/*
 * Lists port calls in a grid. When an open one is tapped, it becomes current and
 * SelectPortCallActivity is asked to sync its snapshot while a blocking progress dialog shows. The
 * host fills the list through setPortCalls and calls finishSnapshotSync when a sync ends. That
 * method decides whether to keep waiting, and moves on through
 * ISelectPortCallInterface.navigateNextScreen once the snapshot is stored.
 * isSnapshotSyncInProgress stops onResume from clearing the current port call while a sync runs.
 */
package arl.terminal.craneexecutor.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.activities.SelectPortCallActivity;
import arl.terminal.craneexecutor.adapters.PortCallItemsAdapter;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.sync.SyncState;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.sync.SyncTypes;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectPortCallFragment extends Fragment {
    private static final Logger logger = LoggerFactory.getLogger(SelectPortCallFragment.class);


    /**
     * Starts empty so the adapter and the click handler have a list before setPortCalls is called.
     */
    private List<PortCall> portCalls = new ArrayList<>(0);
    private PortCallItemsAdapter portCallItemsAdapter;
    private GridView vesselListView;
    private ProgressDialog progressDialog;
    private boolean isSnapshotSyncInProgress;
    private ISelectPortCallInterface parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_port_call, container, false);
        progressDialog = new ProgressDialog(getActivity());
        // Reset on each view creation, so a new view starts with no sync pending.
        isSnapshotSyncInProgress = false;
        initControls(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement ISelectPortCallInterface; otherwise attaching fails with a
            // ClassCastException naming the activity.
            parentActivity = (ISelectPortCallInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ISelectPortCallInterface");
        }
    }

    @Override
    public void onResume() {
        // Returning to this screen drops the current port call, except while a snapshot sync
        // started here is still running.
        if (!isSnapshotSyncInProgress) {
            DataContext.getInstance().setCurrentPortCallId(null);
        }

        super.onResume();
    }

    private void initControls(View view) {
        vesselListView = (GridView) view.findViewById(R.id.portCallGridView);

        vesselListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startSnapshotSync(position);
            }
        });

        portCallItemsAdapter = new PortCallItemsAdapter(view.getContext(), portCalls);
        vesselListView.setAdapter(portCallItemsAdapter);
    }

    /**
     * Notification that snapshot loading is complete
     */
    public void finishSnapshotSync() {
        // Only acts while the progress dialog is up, that is, after startSnapshotSync has shown
        // it.
        if (progressDialog != null && progressDialog.isShowing()) {
            String currentPortCall = DataContext.getInstance().getCurrentPortCallId();
            boolean isSnapshotStored = VesselBayJobService.isExecutionSnapshotExists(currentPortCall);
            // The settings sync runs beside the snapshot sync: its success does not end the wait
            // for the snapshot.
            if (DataContext.getInstance().getSyncStatus() == SyncState.synced && !isSnapshotStored) {
                return;
            }
            // Reached unless the status is synced with no stored snapshot; any other status
            // without a snapshot closes the wait without navigating, and a stored snapshot closes
            // it and navigates.
            progressDialog.dismiss();
            isSnapshotSyncInProgress = false;
            DataContext.getInstance().setIsFullSyncInProgress(false);

            if (isSnapshotStored) {
                parentActivity.navigateNextScreen();
            }
        }
    }

    public void setPortCalls(List<PortCall> portCalls) {
        // The field is replaced so that tap positions index into the list the adapter now shows;
        // before the view exists, only the field changes and initControls picks it up.
        this.portCalls = portCalls;

        if (portCallItemsAdapter != null) {
            portCallItemsAdapter.clear();
            portCallItemsAdapter.addAll(portCalls);

            vesselListView.invalidate();
        }
    }

    private void startSnapshotSync(int position) {
        PortCall selectedPortCall = portCalls.get(position);
        // Taps on closed port calls do nothing: no current id, no progress dialog, no sync.
        if (!selectedPortCall.getIsClosed()) {
            DataContext.getInstance().setCurrentPortCallId(this.portCalls.get(position).getPortCallId());
            showProgressDialog();
            isSnapshotSyncInProgress = true;
            // The global flag is cleared again in finishSnapshotSync when the wait ends.
            DataContext.getInstance().setIsFullSyncInProgress(true);

            ((SelectPortCallActivity) getActivity()).onSync(SyncTypes.PortCallSnapshotData);
        }
    }

    private void showProgressDialog() {
        progressDialog.setMessage(getString(R.string.receive_data));
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the wait cannot be left by the user; only finishSnapshotSync
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public interface ISelectPortCallInterface {

        void navigateNextScreen();
        void requestSync();
    }
}
