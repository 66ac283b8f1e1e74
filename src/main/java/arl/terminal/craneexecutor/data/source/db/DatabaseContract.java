/*
 * Names the Settings table and its data column; the private constructor stops instances of the
 * holder.
 */
package arl.terminal.craneexecutor.data.source.db;

import android.provider.BaseColumns;

public class DatabaseContract {

    private DatabaseContract() {
    }

    public static final class SettingsEntry implements BaseColumns {
        public static final String TABLE_NAME = "Settings";
        public static final String COLUMN_DATA = "data";
    }
}
