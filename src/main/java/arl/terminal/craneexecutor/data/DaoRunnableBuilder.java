/*
 * Runs a Runnable, with no result, inside a transaction on a greenDAO session opened against the
 * writable database in the constructor. setRunnable must precede execute, and getSession hands the
 * runnable that same session.
 */
package arl.terminal.craneexecutor.data;

import android.database.sqlite.SQLiteDatabase;

import arl.terminal.craneexecutor.data.source.db.DatabaseManager;
import arl.terminal.craneexecutor.domain.entities.DaoMaster;
import arl.terminal.craneexecutor.domain.entities.DaoSession;

public class DaoRunnableBuilder {
    private DaoSession session;
    private Runnable runnable;

    public DaoRunnableBuilder() {
        SQLiteDatabase database = DatabaseManager.getInstance().getWritableDatabase();
        session = new DaoMaster(database).newSession();
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void execute() {
        if (runnable == null) {
            throw new RuntimeException("DaoRunnableBuilder doesn't have runnable. Use setRunnable() before execute().");
        }

        session.runInTx(this.runnable);
    }

    public DaoSession getSession() {
        return session;
    }
}
