/*
 * Opens the app's SQLite database and builds or migrates its schema from raw resource files named
 * dbmigration_<n>. Creating a fresh database runs the same path as upgrading from version 0, so
 * every migration step from 1 up to the current version is replayed in order. Each resource is
 * read line by line and split into statements, which are then executed one after another. A
 * failing statement is logged and rethrown as an unchecked exception.
 */
package arl.terminal.craneexecutor.data.source.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseHelper extends SQLiteOpenHelper {

    private final static Logger logger = LoggerFactory.getLogger(DatabaseHelper.class);

    /**
     * Raising this number makes the framework call onUpgrade, which then looks for a raw resource
     * dbmigration_<n> for each new version n.
     */
    public static final int DATABASE_VERSION = 15;

    public static final String DATABASE_NAME = "CraneExecutor.db";

    private Context context;

    public DatabaseHelper(Context applicationContext) {
        super(applicationContext, DATABASE_NAME, null, DATABASE_VERSION);
        context = applicationContext;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);

        // SQLite leaves foreign key enforcement off for each connection by default, so it is
        // switched on here, before onCreate or onUpgrade run.
        db.execSQL("PRAGMA foreign_keys=ON;");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Reuses the migration loop: going from 0 to 15 applies dbmigration_1 through
        // dbmigration_15 in order.
        onUpgrade(db, 0, DATABASE_VERSION);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        logger.error(String.format("Current version %d, new version %d", oldVersion, newVersion));

        // Apply each raw resource dbmigration_<n> in order, from the version after oldVersion up to newVersion
        for (int version = oldVersion + 1; version <= newVersion; version++) {


            String migrationFileName = String.format("dbmigration_%d", version);

            // getIdentifier returns 0 when no raw resource has that name, and the check below uses
            // that to skip the version.
            int id = context.getResources().getIdentifier(migrationFileName, "raw", context.getPackageName());

            if (id != 0) {
                List<String> scripts = readSQLScriptsFromResource(context, id);

                logger.info(String.format("Execute migration script %s", migrationFileName));

                executeSQLScripts(db, scripts);
            } else {
                // A missing step is only logged, and the loop moves on to the later versions.
                logger.error(String.format("Migration script %s not found!", migrationFileName));
            }

        }

    }

    private List<String> readSQLScriptsFromResource(Context context, Integer sqlScriptResId) {
        List<String> sqlScripts = new ArrayList<>();

        Resources res = context.getResources();

        final InputStream inputStream = res.openRawResource(sqlScriptResId);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder statement = new StringBuilder();
            // Statements are split on lines ending with ';'
            while ((line = reader.readLine()) != null) {
                statement.append(line);
                statement.append("\n");
                // A statement ends only at a line ending with ';'. For example, the lines "CREATE
                // TABLE t (" and "a TEXT);" are joined with newlines into one statement. Text
                // after the last such line is not added to the list.
                if (line.endsWith(";")) {
                    final String script = statement.toString();
                    sqlScripts.add(script);
                    statement = new StringBuilder();
                }
            }
            return sqlScripts;
        } catch (IOException e) {
            throw new RuntimeException("Unable to read SQL script", e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (reader != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                throw new RuntimeException("Unable to release resource", e);
            }
        }

    }

    private void executeSQLScripts(SQLiteDatabase db, List<String> scripts) {
        try {
            for (String script : scripts) {
                logger.info("Executing script: " + script);
                // execSQL runs a single statement, which is why the script is split first. The
                // first failure stops the loop and is rethrown. SQLiteOpenHelper runs onCreate and
                // onUpgrade inside a transaction, so the exception keeps that transaction from
                // being committed.
                db.execSQL(script);
            }
        } catch (Exception e) {
            logger.error("Exec sql script exception", e);
            throw new RuntimeException(e);
        }
    }
}
