/*
 * Robolectric tests of the time and location providers. They cover trust moving from untrusted to
 * TRUSTED, a GPS fix reaching new moves, serialization of an undefined location, ClosableLock
 * handing over between threads, and threads ending when a receiving period or a time provider
 * stops. Much of this runs on background threads, so checks poll with TestHost.waitFor. The lock
 * test uses daemon threads joined for at most five seconds each.
 */
package com.zaldalor.shipping.general.timeAndLocation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import arl.terminal.craneexecutor.TestHost;
import arl.terminal.craneexecutor.common.FlavorSettings;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocation;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProvider;
import com.zaldalor.shipping.general.timeAndLocation.location.CombinedLocationProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTimeProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.TimeStorage;
import com.zaldalor.shipping.general.timeAndLocation.time.sources.GpsTimeSource;
import com.zaldalor.shipping.general.timeAndLocation.ui.TimeAndLocationToolbarIcon;
import com.zaldalor.shipping.general.tools.ThreadHelper;
import com.zaldalor.shipping.general.tools.threading.ClosableLock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.joda.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeAndLocationTest {

    @Before
    public void setUp() throws Exception {
        TestHost.reset();
        TestHost.runStartedServices();
    }

    @Test
    public void timeIsUntrustedAtOnceAndTrustedOnceTheTimeServerAnswers() throws Exception {
        // The first reading comes at once and is within a minute of the system clock, before the
        // time server has answered.
        ArlTime first = ArlTimeProvider.getInstance().get();
        assertTrue(Math.abs(first.getTime().getMillis() - System.currentTimeMillis()) < 60000);

        // Trust turns TRUSTED only after waiting for the server, and the time still lies within a
        // minute of the clock.
        TestHost.waitFor(() -> ArlTimeProvider.getInstance().get().getTrustworthiness() == Trustworthiness.TRUSTED);
        assertTrue(Math.abs(ArlTimeProvider.getInstance().get().getTime().getMillis() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void aGpsFixReachesTheProviderOnceTheStartupChecksPassAndIsStampedOnAMove() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A one-element array so the callback lambda can set the flag when checkAll reports back.
        boolean[] checked = {false};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArlLocationProvider.StartupChecks.checkAll(activity, () -> checked[0] = true);
        TestHost.waitFor(() -> checked[0]);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(53.54);
        fix.setLongitude(9.93);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        // The fix is sent again on every poll, so a fix sent before the provider listens cannot
        // stall the test; the loop ends once a fix has made the location TRUSTED.
        TestHost.waitFor(() -> {
            shadowOf(manager).simulateLocation(fix);
            return ArlLocationProvider.getInstance().get().getTrustworthiness() == Trustworthiness.TRUSTED;
        });

        ArlLocation location = ArlLocationProvider.getInstance().get();
        assertEquals(53.54, location.getLatitude(), 1e-6);

        // A newly built move takes its latitude, longitude and action time from the providers.
        WorkInstructionViewModel move = new WorkInstructionViewModel();
        assertEquals(53.54, move.getLocationLatitude(), 1e-6);
        assertEquals(9.93, move.getLocationLongitude(), 1e-6);
        assertFalse(move.getActionTime() == null);

        // With the location provider stopped, a move gets its time and no location.
        Robolectric.buildService(ArlLocationProvider.class).create().destroy();
        WorkInstructionViewModel unlocated = new WorkInstructionViewModel();
        assertNull(unlocated.getLocationLatitude());
        assertFalse(unlocated.getActionTime() == null);
    }

    @Test
    public void theIconShowsWithoutAStoredTimeAndAnUndefinedLocationStaysUndefinedWhenSerialized() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // After clearing, the stored time is null, and building the toolbar icon must still
        // succeed.
        TimeStorage.getInstance(activity).clear();
        assertNull(TimeStorage.getInstance(activity).get());
        new TimeAndLocationToolbarIcon(activity);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The undefined location is written and read back through Java serialization, and the copy
        // must still be undefined with UNDEFINED trust.
        new ObjectOutputStream(bytes).writeObject(ArlLocation.undefined());
        ArlLocation copy = (ArlLocation) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(copy.isUndefined());
        assertEquals(Trustworthiness.UNDEFINED, copy.getTrustworthiness());
    }

    @Test
    public void theClosableLockPassesToAWaitingThreadAndOpensForAThreadWaitingToUnlock() throws Exception {
        // The holder takes the lock, signals through held, keeps the lock for 300 ms and releases
        // it, while the waiter blocks in lock until then.
        ClosableLock lock = new ClosableLock();
        CountDownLatch held = new CountDownLatch(1);
        Thread holder = start(() -> {
            lock.lock();
            held.countDown();
            ThreadHelper.sleep(Duration.millis(300));
            lock.unlock();
        });
        held.await();
        Thread waiter = start(() -> {
            lock.lock();
            lock.unlock();
        });
        assertEnds(holder, waiter);

        // The closer is left WAITING inside its calls; the opener's lock, open and unlock must
        // release it so both threads end.
        ClosableLock closable = new ClosableLock();
        Thread closer = start(() -> {
            closable.tryLockOrClose();
            closable.unlock();
        });
        TestHost.waitFor(() -> closer.getState() == Thread.State.WAITING);
        Thread opener = start(() -> {
            closable.lock();
            closable.open();
            closable.unlock();
        });
        assertEnds(closer, opener);
    }

    @Test
    public void aReceivingPeriodEndsItsThreadAndAStoppedTimeProviderEndsItsElevations() throws Exception {
        // Built directly rather than as a service, it receives locations for 100 ms; its private
        // handlerThread is read by reflection to see that thread stop once the period ends.
        CombinedLocationProvider receiver = new CombinedLocationProvider(RuntimeEnvironment.getApplication(), ArlLocationProvider.getInstance().getOptions());
        receiver.receiveLocationsWithinPeriod(Duration.millis(100));
        Field handlerThread = CombinedLocationProvider.class.getDeclaredField("handlerThread");
        handlerThread.setAccessible(true);
        TestHost.waitFor(() -> !((Thread) handlerThread.get(receiver)).isAlive());

        // The started provider's own elevation ends once the time server answers.
        TestHost.waitFor(() -> ArlTimeProvider.getInstance().get().getTrustworthiness() == Trustworthiness.TRUSTED);
        Application application = RuntimeEnvironment.getApplication();
        // Starting a second provider records a service intent, which is then used to build the
        // service under test.
        ArlTimeProvider.create(application).timeServerUrl(FlavorSettings.getArlTimeServerUrl()).start();
        Intent start = shadowOf(application).getNextStartedService();
        // Offline the time server is never reached, and without a GPS fix both sources wait.
        shadowOf((android.net.ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Taken before the new provider starts, so threads already inside GpsTimeSource.call from
        // earlier steps do not skew the count.
        long before = waitingGpsSources();
        // The first start command adds one waiting GPS time source; after a second command and
        // destroy, the count must fall back to its earlier value.
        ServiceController<ArlTimeProvider> provider = Robolectric.buildService(ArlTimeProvider.class, start).create().startCommand(0, 1);
        TestHost.waitFor(() -> waitingGpsSources() == before + 1);
        provider.startCommand(0, 2);
        provider.destroy();
        TestHost.waitFor(() -> waitingGpsSources() == before);
    }

    /**
     * Counts live threads whose stack has a frame in GpsTimeSource.call, that is, threads
     * currently running or waiting inside it.
     */
    private static long waitingGpsSources() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(GpsTimeSource.class.getName()) && frame.getMethodName().equals("call"))).count();
    }

    private static Thread start(Runnable body) {
        Thread thread = new Thread(body);
        // Daemon, so a thread stuck on a lock cannot keep the JVM running after a failed test.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /**
     * Joins the threads in order for up to five seconds each and fails on the first one still
     * alive.
     */
    private static void assertEnds(Thread... threads) throws InterruptedException {
        for (Thread thread : threads) {
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }
}
