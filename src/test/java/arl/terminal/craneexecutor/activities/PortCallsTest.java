package arl.terminal.craneexecutor.activities;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.GridView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.TestHost;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.PortCallTable;
import arl.terminal.craneexecutor.db.UserTable;
import arl.terminal.craneexecutor.fragments.NeedSyncDataFragment;
import arl.terminal.craneexecutor.models.PortCall;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortCallsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.runStartedServices();
    }

    @Test
    public void afterLoginThePortCallListFillsFromTheServer() throws Exception {
        SelectPortCallActivity portCalls = openPortCalls();

        GridView grid = (GridView) portCalls.findViewById(R.id.portCallGridView);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void pickingAPortCallSyncsItsSnapshotAndOpensTheOperations() throws Exception {
        SelectOperationActivity operations = openOperations("PC-1");

        assertEquals("PC-1", DataContext.getInstance().getCurrentPortCallId());
        assertTrue(VesselBayJobService.isExecutionShapshotExists("PC-1"));
        assertEquals(2, DataContext.getInstance().getCranes().size());
        assertFalse(operations.isFinishing());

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
    public void offlineTheStoredListIsShownAndAnEmptyDatabaseOffersASync() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        openPortCalls();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SelectPortCallActivity offline = Robolectric.buildActivity(SelectPortCallActivity.class).setup().get();
        assertEquals(offline.getString(R.string.offline_mode), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((GridView) offline.findViewById(R.id.portCallGridView)).getAdapter().getCount());

        for (PortCall portCall : PortCallTable.selectAll()) {
            portCall.delete();
        }
        SelectPortCallActivity empty = Robolectric.buildActivity(SelectPortCallActivity.class).setup().get();
        assertTrue(empty.getFragmentManager().findFragmentById(R.id.select_port_call_fragment_container) instanceof NeedSyncDataFragment);
    }

    @Test
    public void logOutReturnsToTheLoginAndTheNextStartAsksForALogin() throws Exception {
        SelectPortCallActivity portCalls = openPortCalls();

        shadowOf(portCalls).clickMenuItem(R.id.action_log_out);

        assertEquals(LoginActivity.class.getName(), shadowOf(portCalls).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserTable.selectLoggedIn());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    static SelectOperationActivity openOperations(String portCallId) throws Exception {
        SelectPortCallActivity portCalls = openPortCalls();
        GridView grid = (GridView) portCalls.findViewById(R.id.portCallGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((PortCall) grid.getAdapter().getItem(i)).getPortCallId().equals(portCallId)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        TestHost.runSyncRequests();
        return TestHost.startNext(portCalls);
    }

    /** Logs in on a device with GPS on and syncs the port call list. */
    static SelectPortCallActivity openPortCalls() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.login_name)).setText("crane1");
        ((android.widget.EditText) login.findViewById(R.id.password)).setText("crane1pass");
        login.findViewById(R.id.login_button).performClick();
        TestHost.waitFor(login::isFinishing);
        InitialActivity initial = TestHost.startNext(login);
        TestHost.waitFor(initial::isFinishing);
        SelectPortCallActivity portCalls = TestHost.startNext(initial);
        TestHost.runSyncRequests();
        return portCalls;
    }
}
