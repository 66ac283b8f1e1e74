package arl.terminal.craneexecutor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import arl.terminal.craneexecutor.TestHost;
import arl.terminal.craneexecutor.common.SerialisationHelper;
import arl.terminal.craneexecutor.common.service.VesselBayJobService;
import arl.terminal.craneexecutor.data.source.db.DatabaseHelper;
import arl.terminal.craneexecutor.data.source.db.DatabaseManager;
import arl.terminal.craneexecutor.models.auth.UserContext;
import arl.terminal.craneexecutor.models.dbMappings.UserModel;
import arl.terminal.craneexecutor.models.vessel.VesselBayJob;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Gson gson = SerialisationHelper.getGsonBuilder().create();

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.runStartedServices();
    }

    @Test
    public void freshDatabaseRunsAllMigrationsAndFindsTheLoggedInUser() throws Exception {
        SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
        assertEquals(DatabaseHelper.DATABASE_VERSION, db.getVersion());

        JsonObject user = TestHost.server().getData().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        user.addProperty("token", "token-1");
        UserTable.loginUser(new UserModel(gson.fromJson(user, UserContext.class)));

        UserModel loggedIn = UserTable.selectLoggedIn();
        assertNotNull(loggedIn);
        assertEquals("crane1", loggedIn.getLogin());
        assertEquals("crane1", UserTable.getPreviouslyUsedLoginName());
    }

    @Test
    public void storingTheSameSnapshotTwiceKeepsOneSetOfInstructions() throws Exception {
        JsonObject snapshot = TestHost.server().getData().getAsJsonObject("snapshots").getAsJsonObject("PC-1");
        int expected = snapshot.getAsJsonArray("plannedWorkList").size() + snapshot.getAsJsonArray("onBoardList").size();

        assertTrue(VesselBayJobService.update(gson.fromJson(snapshot, VesselBayJob.class), "PC-1"));
        assertTrue(VesselBayJobService.update(gson.fromJson(snapshot, VesselBayJob.class), "PC-1"));

        assertEquals(expected, count("VesselBayJobInstructions"));
        assertEquals(expected, count("Containers"));
        assertEquals(1, count("VesselStructures"));
        assertEquals(snapshot.getAsJsonObject("vesselBay").getAsJsonArray("bayList").size(), count("Bays"));
    }

    private static long count(String table) {
        try (Cursor cursor = DatabaseManager.getInstance().getWritableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}
