/*
 * Stores the settings as one text value in the "data" column of the Settings table through the raw
 * Android SQLiteDatabase from DatabaseManager. refreshWith replaces the table's contents inside a
 * transaction. selectSingle reads the first row's value back.
 */
package arl.terminal.craneexecutor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import arl.terminal.craneexecutor.data.source.db.DatabaseManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Settings table access; refreshing truncates the table and inserts the new data
 */
public class SettingsTable {

    private static final Logger logger = LoggerFactory.getLogger(SettingsTable.class);

    /**
     *
     * @param settings settings to store
     */
    public static void refreshWith(String settings) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().getWritableDatabase();
            // truncate and insert each fetch the writable database themselves; the transaction
            // opened here decides whether their work is kept.
            db.beginTransaction();
            truncate();
            insert(settings);
            // Reached only when both steps succeed; otherwise endTransaction in the finally block
            // rolls the delete and insert back, and the error is only logged.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error("SettingsTable refreshWith error", e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    private static void truncate() {
        SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
        db.delete("Settings", null, null);
    }

    private static void insert(final String data) {

        SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
        ContentValues values = getContentValues(data);
        // insertOrThrow throws on failure, which sends refreshWith into its catch block and so
        // into rollback.
        db.insertOrThrow("Settings", null, values);
    }

    private static ContentValues getContentValues(String data) {

        ContentValues values = new ContentValues();
        values.put("data", data);
        return values;
    }

    /**
     *
     * @return Settings data string
     */
    public static String selectSingle() throws Exception {

        String result = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
            String[] projection = getProjection();
            try (Cursor cursor = db.query("Settings", projection, null, null, null, null, null)) {
                // An empty table leaves result null; only the first row is read even if there are
                // more.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow("data");
                    result = cursor.getString(columnIndex);
                }
            }
            return result;
        }
        catch (Exception e) {
            logger.error("get settings error", e);
            // Unlike refreshWith, read errors are logged and then rethrown to the caller.
            throw e;
        }
    }

    public static String[] getProjection() {
        String[] projection = {
                "data"
        };
        return projection;
    }
}
