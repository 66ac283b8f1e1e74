/*
 * Drives the login screen against the test server's data by filling the name and password fields
 * and clicking the login button. Before each test, the server data and the app's singletons are
 * reset, and then the services that the Application started are run. The cases cover a correct
 * login, a wrong password, a server that refuses the app's API version, and a second launch with
 * and without a logged-in user.
 */
package arl.terminal.craneexecutor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.TestHost;
import arl.terminal.craneexecutor.db.UserTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Reset runs first, so no singleton still holds an earlier test's Application when the
        // started services run.
        TestHost.reset();
        TestHost.runStartedServices();
    }

    @Test
    public void theRightCredentialsStoreTheUserAndOpenTheInitialScreen() throws Exception {
        Activity login = logIn("crane1", "crane1pass");

        // Login completes asynchronously, so the test polls until the activity finishes before it
        // checks the stored user.
        TestHost.waitFor(login::isFinishing);
        assertEquals("crane1", UserTable.selectLoggedIn().getLogin());
        assertEquals(InitialActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity login = logIn("crane1", "wrong");

        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong login or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(UserTable.selectLoggedIn());
    }

    @Test
    public void anApiVersionTheServerRefusesShowsTheUpdateDialogAndLogsNobodyIn() throws Exception {
        // Setting apiVersion to 2.0.0 in the server data is what makes the server refuse this
        // app's version in this case.
        TestHost.server().getData().addProperty("apiVersion", "2.0.0");
        Activity login = logIn("crane1", "crane1pass");

        // The toast and the dialog may appear at different times, so the test waits for both.
        TestHost.waitFor(() -> ShadowToast.getLatestToast() != null
                && login.getFragmentManager().findFragmentByTag("ApplicationUpdateDialog") != null);
        DialogFragment update = (DialogFragment) login.getFragmentManager().findFragmentByTag("ApplicationUpdateDialog");
        assertTrue(update.getDialog().isShowing());
        assertEquals(login.getString(R.string.AlertDialog_ShouldUpdateAppToSync), shadowOf((AlertDialog) update.getDialog()).getMessage());
        assertFalse(login.isFinishing());
        assertNull(UserTable.selectLoggedIn());
    }

    @Test
    public void aStoredLoggedInUserGoesStraightOnAndTheLastLoginNameIsPrefilled() throws Exception {
        Activity login = logIn("crane1", "crane1pass");
        TestHost.waitFor(login::isFinishing);
        // Takes the first login's started-activity intent, so the next read returns the intent
        // started by the restarted screen.
        shadowOf(login).getNextStartedActivity();

        Activity restarted = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(restarted).getNextStartedActivity();
        assertEquals(InitialActivity.class.getName(), next.getComponent().getClassName());

        UserTable.logOutUser(UserTable.selectLoggedIn().getUserId());
        Activity afterLogOut = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no logged-in user, the login screen starts nothing and fills the name field with
        // the last login.
        assertNull(shadowOf(afterLogOut).getNextStartedActivity());
        assertEquals("crane1", ((EditText) afterLogOut.findViewById(R.id.login_name)).getText().toString());
    }

    /**
     * Builds a fresh login screen, types the credentials and clicks login without waiting; callers
     * wait for the outcome they expect.
     */
    static Activity logIn(String login, String password) {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_name)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }
}
