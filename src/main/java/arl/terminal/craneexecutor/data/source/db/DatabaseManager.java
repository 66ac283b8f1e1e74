package arl.terminal.craneexecutor.data.source.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Hands out the one shared database of the application, opened through {@link DatabaseHelper}, so
 * nested transactions on one thread run on the same connection.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final DatabaseHelper databaseHelper;

    private DatabaseManager(Context context) {
        // Only the application context is kept, so this long-lived singleton holds no activity.
        databaseHelper = new DatabaseHelper(context.getApplicationContext());
    }

    /**
     * Called by the application once it is created; a later call replaces the database.
     */
    public static synchronized void initializeInstance(Context context) {
        // The previous helper is closed before it is replaced so its connection is not left open.
        // Anyone still holding a database from the old helper loses it.
        if (instance != null) {
            instance.databaseHelper.close();
        }
        instance = new DatabaseManager(context);
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first.");
        }
        return instance;
    }

    /**
     * Goes to the helper on every call instead of caching the database here, so a replaced
     * instance never hands out a closed one.
     */
    public SQLiteDatabase getWritableDatabase() {
        return databaseHelper.getWritableDatabase();
    }
}
