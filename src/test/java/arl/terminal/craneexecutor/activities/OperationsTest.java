/*
 * Exercises the load, discharge, shift, edit and delete flows on the operation screens of port
 * call PC-1, using the same clicks and dialogs an operator uses. It then checks the move history
 * list and the snapshot that the test server holds after TestHost runs the queued sync. Static
 * helpers drive the cards: a click opens a speed-dial grid, a long click opens a value or slot
 * entry dialog, and confirm clicks the confirm button and accepts any validation warning. Each
 * step idles the main looper, so dialogs and lists reflect a click before the next step reads
 * them.
 */
package arl.terminal.craneexecutor.activities;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.TestHost;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.fragments.MovesHistoryFragment;
import arl.terminal.craneexecutor.models.WorkInstructionsLogEntry;
import arl.terminal.craneexecutor.fragments.validation.UnplannedMoveWarningFragment;
import arl.terminal.craneexecutor.fragments.validation.ValidationErrorFragment;
import arl.terminal.craneexecutor.fragments.validation.ValidationWarningFragment;
import arl.terminal.craneexecutor.sync.SyncTypes;

import java.lang.reflect.Field;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OperationsTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes before the services start, so nothing from a previous test's Application
        // remains.
        TestHost.reset();
        TestHost.runStartedServices();
    }

    @Test
    public void aPlannedLoadIsConfirmedShownInTheHistoryAndUploaded() throws Exception {
        SelectOperationActivity operations = PortCallsTest.openOperations("PC-1");
        operations.onClickLoadButton(null);
        LoadActivity load = TestHost.startNext(operations);

        // Searching a planned container fills its cards from the plan, here the ISO type, so only
        // the crane has to be chosen before confirming.
        search(load, "MSCU1234566");
        assertEquals("22G1", cardValue(load, R.id.card_iso));
        chooseFromSpeedDial(load, R.id.card_crane, "QC01");
        confirm(load);
        assertEquals(1, historySize(load));

        // Runs the sync that the confirm requested and waits for its end reports; only after that
        // does the server snapshot hold the uploaded move.
        TestHost.runSyncRequests();
        // The server keeps one snapshot per port call, keyed by the port call's id.
        JsonObject snapshot = TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1");
        JsonArray confirmed = snapshot.getAsJsonArray("confirmedWorkList");
        assertEquals(1, confirmed.size());
        assertEquals("MSCU1234566", confirmed.get(0).getAsJsonObject().getAsJsonObject("container").get("containerNumber").getAsString());

        // runSyncRequests set the request count back to zero, so the single request counted here
        // comes from the menu item, which asks for confirmed moves only.
        shadowOf(load).clickMenuItem(R.id.action_sync_cloud);
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(new Account(load.getString(R.string.appAccount),
                load.getString(R.string.account_type)), load.getString(R.string.provider_authorities));
        assertEquals(1, status.syncRequests);
        assertEquals(SyncTypes.SendConfirmedMovesOnly.name(), status.syncExtras.getString(load.getString(R.string.sync_type)));
    }

    @Test
    public void aPlannedDischargeIsConfirmedAndUploaded() throws Exception {
        SelectOperationActivity operations = PortCallsTest.openOperations("PC-1");
        operations.onClickDischargeButton(null);
        DischargeActivity discharge = TestHost.startNext(operations);

        search(discharge, "MSCU5550011");
        assertEquals("03 02 82", cardValue(discharge, R.id.card_slot));
        chooseFromSpeedDial(discharge, R.id.card_crane, "QC02");
        confirm(discharge);
        assertEquals(1, historySize(discharge));

        TestHost.runSyncRequests();
        JsonObject snapshot = TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1");
        assertEquals(1, snapshot.getAsJsonArray("confirmedWorkList").size());
        // The snapshot still lists three planned moves after the discharge is confirmed.
        assertEquals(3, snapshot.getAsJsonArray("plannedWorkList").size());
    }

    @Test
    public void aShiftMovesAnOnBoardContainerToTheSlotEntered() throws Exception {
        SelectOperationActivity operations = PortCallsTest.openOperations("PC-1");
        operations.onClickShiftButton(null);
        ShiftActivity shift = TestHost.startNext(operations);

        search(shift, "TGHU4000027");
        // The slot parts are bay, stack and tier; the card shows them separated by spaces, as in
        // 07 04 84.
        enterSlot(shift, "07", "04", "84");
        assertEquals("07 04 84", cardValue(shift, R.id.card_slot));
        chooseFromSpeedDial(shift, R.id.card_crane, "QC01");
        confirm(shift);
        assertEquals(1, historySize(shift));

        TestHost.runSyncRequests();
        JsonObject move = TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1")
                .getAsJsonArray("confirmedWorkList").get(0).getAsJsonObject();
        // The uploaded move's target stack is the entered 04, read as the number 4.
        assertEquals(4, move.getAsJsonObject("locationTo").get("stack").getAsInt());
    }

    @Test
    public void aShiftOnTopOfAnotherStackIsSavedWithoutABlockedWarning() throws Exception {
        SelectOperationActivity operations = PortCallsTest.openOperations("PC-1");
        operations.onClickShiftButton(null);
        ShiftActivity shift = TestHost.startNext(operations);

        search(shift, "MSCU5550027");
        enterSlot(shift, "07", "02", "86");
        chooseFromSpeedDial(shift, R.id.card_crane, "QC01");
        // Clicks confirm directly rather than through confirm(), so any validation fragment would
        // stay up and the test can show that none appeared.
        shift.findViewById(R.id.button_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(shift.getFragmentManager().findFragmentByTag("validation"));
        assertEquals(1, historySize(shift));
    }

    @Test
    public void aFortyFootContainerInAnOddBayShowsTheValidationErrorAndIsNotSaved() throws Exception {
        SelectOperationActivity operations = PortCallsTest.openOperations("PC-1");
        operations.onClickLoadButton(null);
        LoadActivity load = TestHost.startNext(operations);

        search(load, "MEDU9000025");
        chooseFromSpeedDial(load, R.id.card_discharge_port, "NLRTM");
        chooseFromSpeedDial(load, R.id.card_crane, "QC01");
        // Bay 01 is odd, and with this container the result is a validation error, which confirm()
        // leaves open instead of accepting.
        enterSlot(load, "01", "02", "82");
        confirm(load);

        ValidationErrorFragment error = (ValidationErrorFragment) load.getFragmentManager().findFragmentByTag("validation");
        assertEquals(load.getString(R.string.validation_message_system_cannot_move_container_from_even_bay),
                ((TextView) error.getDialog().findViewById(R.id.validation_message)).getText().toString());
        // The error leaves both the history and the app's vessel sync list empty.
        assertEquals(0, historySize(load));
        assertTrue(DataContext.getInstance().getVesselModelSyncList().isEmpty());
    }

    @Test
    public void aContainerThatIsNotPlannedIsLoadedAfterTheUnplannedWarning() throws Exception {
        SelectOperationActivity operations = PortCallsTest.openOperations("PC-1");
        operations.onClickLoadButton(null);
        LoadActivity load = TestHost.startNext(operations);

        search(load, "TGHU7777772");
        // A number with no planned move opens the unplanned-move warning at once; accepting the
        // warning fills the container card.
        UnplannedMoveWarningFragment warning = (UnplannedMoveWarningFragment) load.getFragmentManager().findFragmentByTag("unplannedMoveWarning");
        ((AlertDialog) warning.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The card shows the searched number without its last character, ten of eleven, while the
        // uploaded move keeps all eleven characters.
        assertEquals("TGHU777777", ((TextView) load.findViewById(R.id.card_container_value)).getText().toString());

        // With no plan to fill from, every card is set by hand before confirming.
        chooseFromSpeedDial(load, R.id.card_iso, "22G1");
        chooseFromSpeedDial(load, R.id.card_full, "FULL");
        chooseFromSpeedDial(load, R.id.card_operator, "MSC");
        chooseFromSpeedDial(load, R.id.card_discharge_port, "NLRTM");
        chooseFromSpeedDial(load, R.id.card_crane, "QC01");
        enterValue(load, R.id.card_weight, "18000");
        enterSlot(load, "05", "02", "82");
        confirm(load);
        assertEquals(1, historySize(load));

        TestHost.runSyncRequests();
        JsonObject move = TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1")
                .getAsJsonArray("confirmedWorkList").get(0).getAsJsonObject();
        assertEquals("TGHU7777772", move.getAsJsonObject("container").get("containerNumber").getAsString());
        assertEquals(18000, move.getAsJsonObject("container").get("weight").getAsInt());
    }

    @Test
    public void aConfirmedLoadIsEditedFromTheHistoryAndTheChangeUploaded() throws Exception {
        LoadActivity load = loadPlannedContainer();

        // The edit screen opens with the confirmed move's values, here the planned weight 21500.
        EditActivity edit = openFromHistory(load, R.id.button_history_layout_edit);
        assertEquals("21500", cardValue(edit, R.id.card_weight));
        enterValue(edit, R.id.card_weight, "25000");
        confirm(edit);

        ExpandableListAdapter history = ((ExpandableListView) edit.findViewById(R.id.moves_history_listview)).getExpandableListAdapter();
        // The first history group now carries the edited weight, and the upload still holds a
        // single confirmed move with the new value.
        assertEquals(25000f, ((WorkInstructionsLogEntry) history.getGroup(0)).getWeight(), 0f);
        TestHost.runSyncRequests();
        JsonArray confirmed = TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1").getAsJsonArray("confirmedWorkList");
        assertEquals(1, confirmed.size());
        assertEquals(25000, confirmed.get(0).getAsJsonObject().getAsJsonObject("container").get("weight").getAsInt());
    }

    @Test
    public void aConfirmedMoveIsDeletedAfterTheWarningAndCancelledOnTheServer() throws Exception {
        LoadActivity load = loadPlannedContainer();

        DeleteActivity delete = openFromHistory(load, R.id.button_history_layout_delete);
        assertEquals("MSCU123456", ((TextView) delete.findViewById(R.id.card_container_value)).getText().toString());
        confirm(delete);

        // Deleting adds a second history group flagged as deleted, while the server's confirmed
        // list becomes empty.
        WorkInstructionsLogEntry deleted = (WorkInstructionsLogEntry) ((ExpandableListView) delete.findViewById(R.id.moves_history_listview))
                .getExpandableListAdapter().getGroup(1);
        assertTrue(deleted.getIsMoveDeleted());
        TestHost.runSyncRequests();
        assertEquals(0, TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1").getAsJsonArray("confirmedWorkList").size());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theHistoryIndicatorIsTheExpanderWidthFromTheRightEdge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MovesHistoryFragment history = new MovesHistoryFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();

        // The indicator start is a private field of ExpandableListView, so the test reads it
        // through reflection.
        Field start = ExpandableListView.class.getDeclaredField("mIndicatorStart");
        start.setAccessible(true);
        // The expected start is the screen width minus the expander width less the card's
        // horizontal margin, with that difference truncated to whole pixels.
        float expander = activity.getResources().getDimension(R.dimen.moves_history_expander_width)
                - activity.getResources().getDimension(R.dimen.activity_with_card_horizontal_margin);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - (int) expander,
                start.getInt(history.getExpandableListView(history.getView())));
    }

    /**
     * Confirms the planned load and syncs it, which leaves one history entry and one uploaded move
     * to edit or delete.
     */
    private static LoadActivity loadPlannedContainer() throws Exception {
        SelectOperationActivity operations = PortCallsTest.openOperations("PC-1");
        operations.onClickLoadButton(null);
        LoadActivity load = TestHost.startNext(operations);
        search(load, "MSCU1234566");
        chooseFromSpeedDial(load, R.id.card_crane, "QC01");
        confirm(load);
        TestHost.runSyncRequests();
        return load;
    }

    private static <T extends Activity> T openFromHistory(Activity activity, int buttonId) throws Exception {
        ExpandableListView history = (ExpandableListView) activity.findViewById(R.id.moves_history_listview);
        // Builds the first child view of the first history group from the adapter and clicks its
        // button; the screen that this starts is then built.
        View move = history.getExpandableListAdapter().getChildView(0, 0, true, null, history);
        move.findViewById(buttonId).performClick();
        T opened = TestHost.startNext(activity);
        ShadowLooper.idleMainLooper();
        return opened;
    }

    static void enterValue(Activity activity, int cardId, String value) {
        ((ViewGroup) activity.findViewById(cardId)).getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tile_value)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void enterSlot(Activity activity, String bay, String stack, String tier) {
        ((ViewGroup) activity.findViewById(R.id.card_slot)).getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tile_bay)).setText(bay);
        ((EditText) dialog.findViewById(R.id.tile_stack)).setText(stack);
        ((EditText) dialog.findViewById(R.id.tile_tier)).setText(tier);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static int historySize(Activity activity) {
        return ((ExpandableListView) activity.findViewById(R.id.moves_history_listview)).getExpandableListAdapter().getGroupCount();
    }

    static void search(Activity activity, String containerNumber) throws Exception {
        AutoCompleteTextView searchView = (AutoCompleteTextView) activity.findViewById(R.id.item_search);
        // Waits until the search view has its adapter, then types the number and presses Enter to
        // search.
        TestHost.waitFor(() -> searchView.getAdapter() != null);
        searchView.setText(containerNumber);
        searchView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    static String cardValue(Activity activity, int cardId) {
        // Each card holds its current value in a card_value text view.
        return ((TextView) activity.findViewById(cardId).findViewById(R.id.card_value)).getText().toString();
    }

    /**
     * A plain click opens the speed-dial grid; every item equal to the value is clicked, and none
     * is clicked if the value is missing.
     */
    static void chooseFromSpeedDial(Activity activity, int cardId, String value) {
        ((ViewGroup) activity.findViewById(cardId)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.speed_dial_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (value.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Accepts a validation warning with its positive button; a validation error, or no validation
     * fragment at all, is left as it is.
     */
    static void confirm(Activity activity) {
        activity.findViewById(R.id.button_confirm).performClick();
        ShadowLooper.idleMainLooper();
        Fragment validation = activity.getFragmentManager().findFragmentByTag("validation");
        if (validation instanceof ValidationWarningFragment) {
            ((AlertDialog) ((DialogFragment) validation).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
    }
}
