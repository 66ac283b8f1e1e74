/*
 * Runs a caller-supplied Callable inside a database transaction on a greenDAO session opened
 * against the writable database when the builder is constructed. setCallable must be called before
 * execute. getSession exposes the same session, so the callable can use its DAOs within that
 * transaction.
 */
package arl.terminal.craneexecutor.data;

import android.database.sqlite.SQLiteDatabase;

import arl.terminal.craneexecutor.data.source.db.DatabaseManager;
import arl.terminal.craneexecutor.domain.entities.DaoMaster;
import arl.terminal.craneexecutor.domain.entities.DaoSession;

import java.util.concurrent.Callable;

public class DaoCallableBuilder<V> {
    private DaoSession session;
    private Callable<V> callable;

    public DaoCallableBuilder() {
        SQLiteDatabase database = DatabaseManager.getInstance().getWritableDatabase();
        session = new DaoMaster(database).newSession();
    }

    public void setCallable(Callable<V> callable) {
        this.callable = callable;
    }

    public V execute() throws Exception {
        if (callable == null) {
            throw new RuntimeException("DaoCallableBuilder doesn't have callable. Use setCallable() before execute().");
        }

        return session.callInTx(this.callable);
    }

    public DaoSession getSession() {
        return session;
    }
}
