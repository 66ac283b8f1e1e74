package arl.terminal.craneexecutor;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import arl.terminal.craneexecutor.common.FlavorSettings;
import arl.terminal.craneexecutor.data.DataContext;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import terminalserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: the stand-in server on loopback (the app is pointed at it before the
 * Application starts), and Android's starting of the services that the app asks for.
 */
public final class TestHost {
    private static StandInServer server;

    private TestHost() {
    }

    /** The stand-in server, on the loopback port that the build points the app at. */
    public static synchronized StandInServer server() {
        try {
            if (server == null) {
                server = new StandInServer(StandInServer.DATA_FILE)
                        .start(new java.net.URL(FlavorSettings.getServerApiPath()).getPort());
            }
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh server's data and a fresh DataContext for each test. */
    public static void reset() throws Exception {
        server().reload();
        Field instance = DataContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts each service that the app has asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Waits until the condition holds, running the main looper meanwhile. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
