package arl.terminal.craneexecutor.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands Android the sync adapter that runs the app's sync chains.
 */
public class SyncService extends Service {
    private SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per service instance, before any bind.
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the binder of that one adapter.
        return syncAdapter.getSyncAdapterBinder();
    }
}
