/*
 * Shows the port calls stored on the device and lets the user pick one before choosing an
 * operation. On first creation with a network, it shows a progress dialog and starts a full sync
 * through BasicActivity. Offline, it shows a toast and reads local data straight away. When a sync
 * ends, with success or an error, the data is reloaded from PortCallTable, the fragment is told,
 * and the dialog is hidden. The container holds SelectPortCallFragment when port calls exist and
 * NeedSyncDataFragment otherwise. The fragment calls back through navigateNextScreen and
 * requestSync.
 */
package arl.terminal.craneexecutor.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.PortCallTable;
import arl.terminal.craneexecutor.fragments.NeedSyncDataFragment;
import arl.terminal.craneexecutor.fragments.SelectPortCallFragment;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;
import arl.terminal.craneexecutor.network.NetworkHelper;
import arl.terminal.craneexecutor.sync.SyncTypes;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectPortCallActivity extends BasicActivity implements SelectPortCallFragment.ISelectPortCallInterface {
    private static final Logger logger = LoggerFactory.getLogger(SelectPortCallActivity.class);

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_port_call);

        // Created once and reused by showDialog and hideProgressDialog. Its showing state is also
        // how onResume tells that a sync is still running.
        progressDialog = new ProgressDialog(this);

        DataContext.getInstance().setSyncAllowed(true);

        boolean isNetworkAvailable = isNetworkAvailable();
        // savedInstanceState is null only on first creation, so recreating the activity with a
        // network starts no new sync. In that case onResume loads local data, because the new
        // dialog is not showing.
        if (savedInstanceState == null && isNetworkAvailable) {
            requestSync();
        } else if (!isNetworkAvailable) {
            showToast(getResources().getString(R.string.offline_mode));
            getDataFromLocalStorage();
        }
    }

    //navigate to choosing an operation screen
    @Override
    public void navigateNextScreen() {
        Intent chooseOperation = new Intent(this, SelectOperationActivity.class);
        // The activity is not finished, so Back from the operation menu returns to the port call
        // list.
        startActivity(chooseOperation);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    //send sync request to server and get port calls
    @Override
    public void requestSync() {

        if (!NetworkHelper.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_offline));
        }
        else {
            showDialog();
            // The dialog shown here is hidden by getDataFromLocalStorage when the sync ends, with
            // success or with an error.
            onSync(SyncTypes.AllPortCallsAndMoves);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_sync_cloud:
                // The menu sync skips showDialog, so no progress dialog appears. The completion
                // callbacks still reload the list.
                onSync(SyncTypes.AllPortCallsAndMoves);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void getDataFromLocalStorage() {
        // Starts empty, so if selectAll throws, the code below treats it as "no data" and shows
        // NeedSyncDataFragment.
        List<PortCall> portCalls = new ArrayList<>();

        try {
            portCalls = PortCallTable.selectAll();
        }
        catch (Exception e) {
            logger.error("Get portcall from local db error", e);
            showToast(getString(R.string.get_port_calls_error));
        }

        Fragment currentFragment = getCurrentFragment();

        // A null or empty result counts as no data.
        if (portCalls != null && portCalls.size() > 0) {
            SelectPortCallFragment selectPortCallFragment;

            // An existing list fragment is reused and given the new data instead of being
            // replaced.
            if (currentFragment instanceof SelectPortCallFragment) {
                selectPortCallFragment = (SelectPortCallFragment) currentFragment;
            } else {
                selectPortCallFragment = new SelectPortCallFragment();
                switchToFragment(selectPortCallFragment);
            }

            selectPortCallFragment.setPortCalls(portCalls);
        }
        else {
            // NeedSyncDataFragment is swapped in only if it is not already shown, so reloads with
            // no data do not replace it again.
            if (!(currentFragment instanceof NeedSyncDataFragment)) {
                NeedSyncDataFragment needSyncDataFragment = new NeedSyncDataFragment();
                switchToFragment(needSyncDataFragment);
            }
        }

        // Every reload clears the last crane id and replaces the current work with an empty
        // WorkInstructionViewModel, so choices from an earlier operation are not carried into the
        // next port call.
        DataContext.getInstance().setLastCraneId(null);
        DataContext.getInstance().setCurrentWork(new WorkInstructionViewModel());

        // Does nothing when the dialog is not showing, as on the offline and onResume paths.
        hideProgressDialog();
    }

    private Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(R.id.select_port_call_fragment_container);
    }

    private void switchToFragment(Fragment newFragment) {

        FragmentManager fragmentManager = getFragmentManager();

        // replace removes whatever fragment the container held before adding the new one.
        fragmentManager.beginTransaction()
                .replace(R.id.select_port_call_fragment_container, newFragment)
                .commit();
    }

    //show dialog for data synchronization
    private void showDialog(){

        progressDialog.setMessage(getString(R.string.receive_data));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDataReceivedSuccessfully() {
        // The data is reloaded first, so the fragment holds the new port calls before
        // finishSnapshotSync is called. Only then does the base handling run.
        getDataFromLocalStorage();
        informChildFragment();
        super.onDataReceivedSuccessfully();
    }

    @Override
    protected void onDataReceivedWithError() {
        getDataFromLocalStorage();
        informChildFragment();
        super.onDataReceivedWithError();
    }

    private void informChildFragment() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.select_port_call_fragment_container);
        if (fragment != null && fragment instanceof SelectPortCallFragment) {
            ((SelectPortCallFragment) fragment).finishSnapshotSync();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled each time the screen returns to the foreground, since LoginActivity turns
        // sync off.
        DataContext.getInstance().setSyncAllowed(true);
        // While the sync started in onCreate runs, its end loads the data and hides the dialog.
        if (!progressDialog.isShowing())
            getDataFromLocalStorage();
    }
}
