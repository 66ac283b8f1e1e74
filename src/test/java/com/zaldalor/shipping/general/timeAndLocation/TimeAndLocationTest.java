package com.zaldalor.shipping.general.timeAndLocation;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import arl.terminal.craneexecutor.TestHost;
import arl.terminal.craneexecutor.models.WorkInstructionViewModel;

import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocation;
import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProvider;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTime;
import com.zaldalor.shipping.general.timeAndLocation.time.ArlTimeProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        ArlTime first = ArlTimeProvider.getInstance().get();
        assertTrue(Math.abs(first.getTime().getMillis() - System.currentTimeMillis()) < 60000);

        TestHost.waitFor(() -> ArlTimeProvider.getInstance().get().getTrustworthiness() == Trustworthiness.TRUSTED);
        assertTrue(Math.abs(ArlTimeProvider.getInstance().get().getTime().getMillis() - System.currentTimeMillis()) < 60000);
    }

    @Test
    public void aGpsFixReachesTheProviderOnceTheStartupChecksPassAndIsStampedOnAMove() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        boolean[] checked = {false};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArlLocationProvider.StartupChecks.checkAll(activity, () -> checked[0] = true);
        TestHost.waitFor(() -> checked[0]);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(53.54);
        fix.setLongitude(9.93);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        TestHost.waitFor(() -> {
            shadowOf(manager).simulateLocation(fix);
            return ArlLocationProvider.getInstance().get().getTrustworthiness() == Trustworthiness.TRUSTED;
        });

        ArlLocation location = ArlLocationProvider.getInstance().get();
        assertEquals(53.54, location.getLatitude(), 1e-6);

        WorkInstructionViewModel move = new WorkInstructionViewModel();
        assertEquals(53.54, move.getLocationLatitude(), 1e-6);
        assertEquals(9.93, move.getLocationLongitude(), 1e-6);
        assertFalse(move.getActionTime() == null);
    }
}
