/*
 * Robolectric tests walk the app from login through the port call list to the operations screen,
 * using TestHost's server data, and check what each screen shows, stores or starts. The shared
 * helpers are chained: logIn, then openPortCalls, pick and openOperations, and each step carries
 * on from the activity the step before it finished or started. Several tests first edit
 * TestHost.server().getData() to shape what the server returns. Queued syncs run only when
 * TestHost.runSyncRequests is called. Dialogs are therefore checked before that call, while the
 * sync is pending, and again after it, once the sync has reported.
 */
package arl.terminal.craneexecutor.activities;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.GridView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.TestHost;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.PortCallTable;
import arl.terminal.craneexecutor.db.UserTable;
import arl.terminal.craneexecutor.fragments.NeedSyncDataFragment;
import arl.terminal.craneexecutor.models.PortCall;
import arl.terminal.craneexecutor.models.sync.SyncState;
import arl.terminal.craneexecutor.sync.SyncTypes;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortCallsTest {

    /**
     * Runs before each test, so every test starts from TestHost.reset with the started services
     * already run, even though the tests change server data, stored rows and shadow system
     * services.
     */
    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.runStartedServices();
    }

    @Test
    public void afterLoginThePortCallListFillsFromTheServer() throws Exception {
        // With GPS on, the initial screen finishes by itself instead of asking for location
        // settings, unlike the GPS-off test below.
        InitialActivity initial = logIn(true);
        TestHost.waitFor(initial::isFinishing);
        SelectPortCallActivity portCalls = TestHost.startNext(initial);
        // Until the queued sync runs, the list screen shows a dialog and has no fragment in its
        // container; after it, the dialog is closed and the grid holds the two port calls in the
        // server data.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(portCalls.getFragmentManager().findFragmentById(R.id.select_port_call_fragment_container));
        TestHost.runSyncRequests();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        GridView grid = (GridView) portCalls.findViewById(R.id.portCallGridView);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void pickingAPortCallSyncsItsSnapshotAndOpensTheOperations() throws Exception {
        SelectOperationActivity operations = openOperations("PC-1");

        // Picking PC-1 made it the current port call, stored its execution snapshot and loaded its
        // two cranes, while the operations screen stays open.
        assertEquals("PC-1", DataContext.getInstance().getCurrentPortCallId());
        assertTrue(VesselBayJobService.isExecutionSnapshotExists("PC-1"));
        assertEquals(2, DataContext.getInstance().getCranes().size());
        assertFalse(operations.isFinishing());

        // A third crane added to the server's crane list for PC-1 must appear after the cloud-sync
        // menu item runs, taking the count from 2 to 3, so that menu sync fetches cranes again.
        JsonObject crane = new JsonObject();
        crane.addProperty("craneId", "CR-9");
        crane.addProperty("craneName", "Crane 9");
        crane.addProperty("craneCode", "QC09");
        TestHost.server().getData().getAsJsonObject("cranes").getAsJsonArray("PC-1").add(crane);
        shadowOf(operations).clickMenuItem(R.id.action_sync_cloud);
        TestHost.runSyncRequests();
        assertEquals(3, DataContext.getInstance().getCranes().size());
    }

    @Test
    public void pickingAPortCallWithoutASnapshotShowsTheErrorAndClosesTheDialog() throws Exception {
        // With PC-2's snapshot removed from the server data, picking PC-2 still opens a dialog,
        // but the sync then ends with the load_snapshot_error toast, a closed dialog and no
        // started activity.
        TestHost.server().getData().getAsJsonObject("snapshots").remove("PC-2");
        SelectPortCallActivity portCalls = openPortCalls();

        pick(portCalls, "PC-2");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestHost.runSyncRequests();
        assertEquals(portCalls.getString(R.string.load_snapshot_error), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(portCalls).getNextStartedActivity());
    }

    @Test
    public void withGpsOffTheInitialScreenAsksToTurnLocationOnAndGoesOnOnceItIs() throws Exception {
        InitialActivity initial = logIn(false);

        // The newest activity started for a result comes first.
        TestHost.waitFor(() -> shadowOf(initial).peekNextStartedActivityForResult() != null && Settings.ACTION_LOCATION_SOURCE_SETTINGS
                .equals(shadowOf(initial).peekNextStartedActivityForResult().intent.getAction()));
        // get consumes the intent that peek only looked at, and the same intent is handed back
        // with each result so the shadow can match it to the original request.
        Intent settings = shadowOf(initial).getNextStartedActivityForResult().intent;
        // A cancelled settings screen leaves the initial screen open and waiting.
        shadowOf(initial).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertFalse(initial.isFinishing());

        // With the provider now enabled, an OK result finishes the initial screen and starts
        // SelectPortCallActivity.
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(initial).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(initial.isFinishing());
        assertEquals(SelectPortCallActivity.class.getName(), shadowOf(initial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheStoredListIsShownAndAnEmptyDatabaseOffersASync() throws Exception {
        // The connectivity shadow lets the test go offline after the list has been synced once,
        // and later put the same network back.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        openPortCalls();
        // Saved before it is cleared so the failing sync at the end runs online again.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // A list screen built offline shows the offline_mode toast and still lists the two port
        // calls stored by the earlier sync.
        SelectPortCallActivity offline = Robolectric.buildActivity(SelectPortCallActivity.class).setup().get();
        assertEquals(offline.getString(R.string.offline_mode), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((GridView) offline.findViewById(R.id.portCallGridView)).getAdapter().getCount());

        // With every stored port call deleted, the next list screen puts NeedSyncDataFragment in
        // its fragment container.
        for (PortCall portCall : PortCallTable.selectAll()) {
            portCall.delete();
        }
        SelectPortCallActivity empty = Robolectric.buildActivity(SelectPortCallActivity.class).setup().get();
        assertTrue(empty.getFragmentManager().findFragmentById(R.id.select_port_call_fragment_container) instanceof NeedSyncDataFragment);

        // A sync from there that fails on the server closes its dialog.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Removing portCalls from the server data makes the sync started below fail.
        TestHost.server().getData().remove("portCalls");
        TestHost.server().getData().getAsJsonObject("settings").addProperty("version", "2");
        TestHost.server().getData().getAsJsonObject("settings").addProperty("gpsDataExpirationInterval", "never");
        // Clicking cl_colour_logo starts a sync whose dialog must close on failure, and
        // NeedSyncDataFragment must still be in place afterwards.
        empty.findViewById(R.id.cl_colour_logo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestHost.runSyncRequests();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(empty.getFragmentManager().findFragmentById(R.id.select_port_call_fragment_container) instanceof NeedSyncDataFragment);
    }

    @Test
    public void logOutReturnsToTheLoginAndTheNextStartAsksForALogin() throws Exception {
        SelectPortCallActivity portCalls = openPortCalls();

        // Logging out starts LoginActivity and removes the logged-in user, so a newly built
        // LoginActivity does not move on to another screen by itself.
        shadowOf(portCalls).clickMenuItem(R.id.action_log_out);

        assertEquals(LoginActivity.class.getName(), shadowOf(portCalls).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserTable.selectLoggedIn());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aPortCallSyncThatTheServerRefusesEndsBothChainsWithAnError() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Syncing is allowed and PC-1 is current, so the ForPortCallData request below has a port
        // call to sync.
        DataContext.getInstance().setSyncAllowed(true);
        DataContext.getInstance().setCurrentPortCallId("PC-1");
        // With apiVersion changed in the server data, the sync is expected to be refused and the
        // status to end as sync_error.
        TestHost.server().getData().addProperty("apiVersion", "9.9.9");
        Bundle extras = new Bundle();
        // The sync type travels as the enum name under the app's sync_type key, on the app's own
        // account and authority.
        extras.putString(application.getString(R.string.sync_type), SyncTypes.ForPortCallData.name());
        ContentResolver.requestSync(new Account(application.getString(R.string.appAccount), application.getString(R.string.account_type)),
                application.getString(R.string.provider_authorities), extras);

        // Waits for the typed chain and the settings chain to report.
        TestHost.runSyncRequests();
        assertEquals(SyncState.sync_error, DataContext.getInstance().getSyncStatus());
    }

    /**
     * Package-private so other tests can reach the operations screen. It logs in, opens the list,
     * picks the id, runs the snapshot sync and returns the activity started from the list; the id
     * must be one the grid lists, because pick clicks nothing otherwise.
     */
    static SelectOperationActivity openOperations(String portCallId) throws Exception {
        SelectPortCallActivity portCalls = openPortCalls();
        pick(portCalls, portCallId);
        TestHost.runSyncRequests();
        return TestHost.startNext(portCalls);
    }

    /**
     * Clicks each grid item whose port call id matches, building the item's view through the
     * adapter and passing the position as both position and row id; with no match nothing is
     * clicked.
     */
    private static void pick(SelectPortCallActivity portCalls, String portCallId) {
        GridView grid = (GridView) portCalls.findViewById(R.id.portCallGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((PortCall) grid.getAdapter().getItem(i)).getPortCallId().equals(portCallId)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
    }

    /** Logs in on a device with GPS on and syncs the port call list. */
    static SelectPortCallActivity openPortCalls() throws Exception {
        InitialActivity initial = logIn(true);
        TestHost.waitFor(initial::isFinishing);
        SelectPortCallActivity portCalls = TestHost.startNext(initial);
        TestHost.runSyncRequests();
        return portCalls;
    }

    /**
     * The GPS state is set before login because the initial screen reads it as it starts. The
     * method then logs in through LoginActivityTest as crane1, waits for the login screen to
     * finish and returns the InitialActivity it started.
     */
    private static InitialActivity logIn(boolean gpsOn) throws Exception {
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Activity login = LoginActivityTest.logIn("crane1", "crane1pass");
        TestHost.waitFor(login::isFinishing);
        return TestHost.startNext(login);
    }

    private static LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
