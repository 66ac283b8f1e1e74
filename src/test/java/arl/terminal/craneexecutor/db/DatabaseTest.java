/*
 * Robolectric tests of the local SQLite store, fed with objects that the app's own Gson setup
 * parses from TestHost's server data. They check four things: a fresh database reaches
 * DATABASE_VERSION and finds the logged-in user; storing the same snapshot twice leaves one copy
 * of its rows; the confirmed-move lookup returns the move before a given time; and the empty
 * inventory version is kept per port call. count reads row counts straight from named tables, so
 * these tests depend on those table names.
 */
package arl.terminal.craneexecutor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import arl.terminal.craneexecutor.TestHost;
import arl.terminal.craneexecutor.common.SerialisationHelper;
import arl.terminal.craneexecutor.common.service.EmptyInventoryService;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.data.source.db.DatabaseHelper;
import arl.terminal.craneexecutor.data.source.db.DatabaseManager;
import arl.terminal.craneexecutor.models.DTO.EmptyInventoryDTO;
import arl.terminal.craneexecutor.models.auth.UserContext;
import arl.terminal.craneexecutor.models.dbMappings.UserModel;
import arl.terminal.craneexecutor.models.vessel.VesselBayJob;
import arl.terminal.craneexecutor.models.vessel.VesselBayJobInstruction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Built from SerialisationHelper, so dates and fields parse the same way the app parses them.
     */
    private final Gson gson = SerialisationHelper.getGsonBuilder().create();

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.runStartedServices();
    }

    @Test
    public void freshDatabaseRunsAllMigrationsAndFindsTheLoggedInUser() throws Exception {
        // Getting the writable database from a fresh start must leave it at DATABASE_VERSION,
        // which shows every migration ran.
        SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
        assertEquals(DatabaseHelper.DATABASE_VERSION, db.getVersion());

        // deepCopy keeps the added token out of the shared server data.
        JsonObject user = TestHost.server().getData().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        user.addProperty("token", "token-1");
        UserTable.loginUser(new UserModel(gson.fromJson(user, UserContext.class)));

        UserModel loggedIn = UserTable.selectLoggedIn();
        assertNotNull(loggedIn);
        assertEquals("crane1", loggedIn.getLogin());
        // Logging in also stores the login as the previously used name.
        assertEquals("crane1", UserTable.getPreviouslyUsedLoginName());
    }

    @Test
    public void storingTheSameSnapshotTwiceKeepsOneSetOfInstructions() throws Exception {
        JsonObject snapshot = TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1");
        // Expected rows: one instruction and one container per planned and on-board entry. For
        // example, 3 planned and 4 on-board entries give 7 of each after both updates, not 14.
        int expected = snapshot.getAsJsonArray("plannedWorkList").size() + snapshot.getAsJsonArray("onBoardList").size();

        assertTrue(VesselBayJobService.update(gson.fromJson(snapshot, VesselBayJob.class), "PC-1"));
        assertTrue(VesselBayJobService.update(gson.fromJson(snapshot, VesselBayJob.class), "PC-1"));

        assertEquals(expected, count("VesselBayJobInstructions"));
        assertEquals(expected, count("Containers"));
        // Only one vessel structure and one set of bays remain after the second update.
        assertEquals(1, count("VesselStructures"));
        assertEquals(snapshot.getAsJsonObject("vesselBay").getAsJsonArray("bayList").size(), count("Bays"));
    }

    @Test
    public void theMoveBeforeAConfirmedMoveIsItsLatestAndReadsItsContainer() throws Exception {
        JsonObject snapshot = TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1").deepCopy();
        JsonArray confirmed = new JsonArray();
        // Three confirmed copies of the on-board move at index 2, an hour apart, each with a
        // moveId built from its time and with moveType 0.
        for (String time : new String[]{"2026-12-01T10:00:00.000Z", "2026-12-01T11:00:00.000Z", "2026-12-01T12:00:00.000Z"}) {
            JsonObject move = snapshot.getAsJsonArray("onBoardList").get(2).getAsJsonObject().deepCopy();
            move.addProperty("moveId", "M-" + time);
            move.addProperty("moveType", 0);
            move.addProperty("isConfirmed", true);
            move.addProperty("actionTime", time);
            confirmed.add(move);
        }
        snapshot.add("confirmedWorkList", confirmed);
        assertTrue(VesselBayJobService.update(gson.fromJson(snapshot, VesselBayJob.class), "PC-1"));

        // Asking for C-301 at the latest of the three times returns the copy confirmed an hour
        // earlier: not the one at that same time, and not the earliest.
        VesselBayJobInstruction previous = VesselBayJobService.getConfirmedInstruction("C-301",
                gson.fromJson("\"2026-12-01T12:00:00.000Z\"", Date.class), "PC-1");
        assertEquals("M-2026-12-01T11:00:00.000Z", previous.getMoveId());
        assertFalse(previous.isEmpty());
    }

    @Test
    public void theEmptyInventoryVersionIsThePortCallsOwnNewestItem() throws Exception {
        JsonArray items = TestHost.server().getData().getAsJsonArray("emptyInventory");
        // PC-2's only item is a copy with its own id and a createDate later than PC-1's newest, so
        // a version taken across all port calls would return PC-2's value instead of PC-1's.
        JsonObject other = items.get(0).getAsJsonObject().deepCopy();
        other.addProperty("id", "E-9");
        other.addProperty("portCallId", "PC-2");
        other.addProperty("createDate", "2026-12-11 08:00:00.000");
        Type list = new TypeToken<List<EmptyInventoryDTO>>() { }.getType();
        JsonArray pc2 = new JsonArray();
        pc2.add(other);
        assertTrue(EmptyInventoryService.syncWith(gson.fromJson(items, list), "PC-1"));
        assertTrue(EmptyInventoryService.syncWith(gson.fromJson(pc2, list), "PC-2"));

        assertEquals("2026-12-10 09:00:00.000", EmptyInventoryTable.getVersion("PC-1"));
    }

    /**
     * Counts all rows of the named table; try-with-resources closes the cursor, and the name is
     * placed into the SQL as is, so only table names from this test are passed.
     */
    private static long count(String table) {
        try (Cursor cursor = DatabaseManager.getInstance().getWritableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}
