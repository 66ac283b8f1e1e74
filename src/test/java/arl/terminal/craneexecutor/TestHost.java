package arl.terminal.craneexecutor;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Process;
import android.app.Service;
import android.content.Intent;

import arl.terminal.craneexecutor.common.FlavorSettings;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.sync.BaseSync;
import arl.terminal.craneexecutor.sync.SyncService;
import arl.terminal.craneexecutor.sync.SyncTypes;

import android.support.v4.content.LocalBroadcastManager;

import com.zaldalor.shipping.general.timeAndLocation.location.LocationStorage;
import com.zaldalor.shipping.general.timeAndLocation.time.TimeStorage;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import terminalserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: the stand-in server on loopback (the app is pointed at it before the
 * Application starts), and Android's starting of the services that the app asks for.
 */
public final class TestHost {
    /**
     * Created once per JVM and kept across tests; reset reloads only its data.
     */
    private static StandInServer server;

    private TestHost() {
    }

    /** The stand-in server, on the loopback port that the build points the app at. */
    public static synchronized StandInServer server() {
        try {
            if (server == null) {
                // The port comes from the app's configured API URL, so the app reaches the server
                // unchanged. A URL without an explicit port gives -1.
                server = new StandInServer(StandInServer.DATA_FILE)
                        .start(new java.net.URL(FlavorSettings.getServerApiPath()).getPort());
            }
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a new process: the server's data as in its file, and none of the singletons of
     * an earlier test (which hold its Application).
     */
    public static void reset() throws Exception {
        server().reload();
        // These singletons hold the previous test's Application. Clearing them makes the next
        // getInstance build fresh ones.
        clear(DataContext.class, "instance");
        clear(TimeStorage.class, "instance");
        clear(LocationStorage.class, "instance");
        // Drops the receivers that earlier tests registered with the local broadcast manager.
        clear(LocalBroadcastManager.class, "mInstance");
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        // The target is null because the fields are static.
        instance.set(null, null);
    }

    /** Starts each service that the app has asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        // Each queued intent is taken only once, so a second call does not start the same service
        // again.
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Flags 0 and startId 1, as for a first start.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Starts the activity that the given one asked Android to start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) throws Exception {
        // Null when nothing was started; the next line then throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the sync requests that the app made, through the manifest's sync service, as Android's
     * sync manager would, and waits for the sync chain to report its end.
     */
    public static void runSyncRequests() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Account account = new Account(application.getString(R.string.appAccount), application.getString(R.string.account_type));
        String authority = application.getString(R.string.provider_authorities);
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority);
        // Nothing was requested, so no sync runs and nothing is awaited.
        if (status == null || status.syncRequests == 0) {
            return;
        }
        // Reset so the same request is not run twice, and so a later check of syncRequests counts
        // only new requests.
        status.syncRequests = 0;
        // The typed chain and the settings chain each report their end; the typed chain of a port
        // call's sync is skipped without a current port call.
        SyncTypes type = SyncTypes.valueOf(status.syncExtras.getString(application.getString(R.string.sync_type)));
        boolean typedChainSkipped = DataContext.getInstance().getCurrentPortCallId() == null
                && type != SyncTypes.AllPortCallsAndMoves && type != SyncTypes.Undefined;
        // An array so the anonymous receiver can decrement the count.
        final int[] reports = {typedChainSkipped ? 1 : 2};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports[0]--;
            }
        };
        IntentFilter filter = new IntentFilter(BaseSync.INTENT_SYNC_SUCCESS);
        filter.addAction(BaseSync.INTENT_SYNC_ERROR);
        // Registered before the sync starts so that an early report is not missed.
        application.registerReceiver(receiver, filter);
        // Binds with the action that Android's sync manager uses for sync adapters.
        IBinder binder = Robolectric.buildService(SyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter"));
        // The sync manager runs in the system process.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(binder).startSync(null, authority, account, status.syncExtras);
        // Restored so that later binder calls carry the app's own uid.
        ShadowBinder.setCallingUid(Process.myUid());
        // Success and error reports both count, so an error ends the wait as well.
        waitFor(() -> reports[0] <= 0);
        application.unregisterReceiver(receiver);
    }

    /** Waits until the condition holds, running the main looper meanwhile. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Waits at most 15 seconds, checking every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            Thread.sleep(20);
            // The main looper runs on each turn so that results posted from other threads are
            // delivered.
            ShadowLooper.idleMainLooper();
        }
    }
}
