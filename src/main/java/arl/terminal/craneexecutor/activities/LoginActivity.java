/*
 * Runs the login screen, which signs the user in against the server and then moves on to
 * InitialActivity. onCreate sets up logging and the login button. If UserTable already holds a
 * logged-in user, it puts that user in DataContext and leaves the screen at once. A button press
 * reads the name and password and, when the network is up, shows a blocking progress dialog and
 * sends an asynchronous login call. Success stores the user in UserTable and DataContext before
 * navigating. Between onResume and onPause a broadcast receiver is registered, and an API version
 * update broadcast makes it show an update dialog.
 */
package arl.terminal.craneexecutor.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import arl.terminal.craneexecutor.CraneExecutorApplication;
import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.LogConfigurator;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.UserTable;
import arl.terminal.craneexecutor.fragments.ApplicationUpdateDialogFragment;
import arl.terminal.craneexecutor.models.auth.LoginInfo;
import arl.terminal.craneexecutor.models.auth.UserContext;
import arl.terminal.craneexecutor.models.dbMappings.UserModel;
import arl.terminal.craneexecutor.models.net.BaseResponseContainer;
import arl.terminal.craneexecutor.models.net.ResponseStatus;
import arl.terminal.craneexecutor.network.NetworkHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends Activity {
    private static final Logger logger = LoggerFactory.getLogger(LoginActivity.class);
    /**
     * Shared by all instances and built once in the static block below, with the API version
     * update as its only action.
     */
    private static IntentFilter intentFilter = new IntentFilter();
    private ProgressDialog progressDialog;
    /**
     * Kept across broadcasts, so repeated broadcasts reuse one update dialog fragment instead of
     * stacking new ones.
     */
    private DialogFragment dialog;

    static  {
        intentFilter.addAction(CraneExecutorApplication.INTENT_API_VERSION_UPDATE);
    }

    private BroadcastReceiver syncBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(CraneExecutorApplication.INTENT_API_VERSION_UPDATE)) {
                // The first broadcast creates and shows the dialog. Later ones show it again only
                // when isAdded is false, so a dialog that is already on screen is not shown a
                // second time.
                if (dialog == null) {
                    dialog = new ApplicationUpdateDialogFragment();
                    dialog.show(getFragmentManager(), "ApplicationUpdateDialog");
                }
                else if (!dialog.isAdded()) {
                    dialog.show(getFragmentManager(), "ApplicationUpdateDialog");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the first logger call below.
        LogConfigurator.configure();

        logger.info("Application is starting.");

        setContentView(R.layout.activity_login);

        InitializeControls();
        // If a logged-in user is found, navigateNextScreen finishes this activity during onCreate,
        // so the form is never used.
        checkUserIsSignedOn();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Paired with unregisterReceiver in onPause, so update broadcasts are handled only while
        // this screen is in the foreground.
        registerReceiver(syncBroadcastReceiver, intentFilter);
        hideActionBar();
        outputLastLoginName();
        // Sync is switched off while the login screen is shown, and SelectPortCallActivity
        // switches it back on.
        DataContext.getInstance().setSyncAllowed(false);
    }

    @Override
    protected void onPause () {
        super.onPause();
        unregisterReceiver(syncBroadcastReceiver);
    }

    private void hideActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    //initialize main elements
    private void InitializeControls(){
        getLoginButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginClick(view);
            }
        });
    }

    //perform login
    public void onLoginClick(View view)
    {
        TextView loginName = getLoginName();
        TextView password = (TextView)findViewById(R.id.password);

        String loginNameString = loginName.getText().toString();
        String passwordString = password.getText().toString();

        // The typed password is sent with isPasswordHashed set to false, and PerformLogin passes
        // that flag unchanged into LoginInfo.
        PerformLogin(loginNameString, passwordString, false);
    }

    private void PerformLogin(final String login, final String password, final boolean isPasswordHashed) {

        // When offline, only a toast is shown; no dialog is opened and no request is sent.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_offline));
        }
        else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Authorization");
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the screen stays blocked until a branch of the callback dismisses
            // the dialog.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // enqueue sends the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, where they can touch views and show
            // toasts.
            Call<BaseResponseContainer<UserContext>> call = ((CraneExecutorApplication)getApplicationContext()).getApiService().login(new LoginInfo(login, password, isPasswordHashed));
            call.enqueue(new Callback<BaseResponseContainer<UserContext>>() {
                @Override
                public void onResponse(Call<BaseResponseContainer<UserContext>> call, Response<BaseResponseContainer<UserContext>> response) {
                    // body() is null for non-success HTTP responses. Then getStatus throws inside
                    // the try, and the catch shows the read-error toast.
                    BaseResponseContainer<UserContext> loginResponse = response.body();

                    try {
                        // Only NotOk counts as a rejection: the server's message is shown and the
                        // user stays on the form. Any other status is treated as a successful
                        // login.
                        if (loginResponse.getStatus() == ResponseStatus.NotOk) {
                            showToast(loginResponse.getMessage());
                            progressDialog.dismiss();
                        }
                        else {
                            // The user is saved through UserTable.loginUser. On a later start,
                            // checkUserIsSignedOn looks for a logged-in user through
                            // UserTable.selectLoggedIn.
                            UserModel user = new UserModel(loginResponse.getResult());
                            UserTable.loginUser(user);
                            DataContext.getInstance().setCurrentUser(user);
                            progressDialog.dismiss();
                            navigateNextScreen();
                        }
                    }
                    catch (Exception ex) {
                        // Reached by any exception from reading the response, building the model
                        // or writing to the database. The user stays on the login screen.
                        logger.error("Error in processing server response and save token to db", ex);
                        progressDialog.dismiss();
                        showToast(getString(R.string.service_read_error));
                    }

                    // Runs after every branch above, including the catch.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<BaseResponseContainer<UserContext>> call, Throwable t) {
                    logger.error("Error in login", t);
                    // Covers network and conversion failures. A null or empty message gives no
                    // toast, because showToast skips it.
                    showToast(t.getMessage());
                    progressDialog.dismiss();
                }
            });
        }
    }

    private TextView getLoginName() {
        return (TextView)findViewById(R.id.login_name);
    }

    private Button getLoginButton() {
        return (Button)findViewById(R.id.login_button);
    }

    //navigate to the initial screen
    private void navigateNextScreen() {
        Intent intent = new Intent(this, InitialActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        // finish removes the login screen from the back stack, so Back from InitialActivity does
        // not return here.
        finish();
    }

    private void showToast(String message)
    {
        // Null and empty messages are dropped without any feedback.
        if (message != null && !message.equals("")) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    //check whether user is signed on, then move to next screen
    private void checkUserIsSignedOn() {
        try {
            // A database error is only logged, and the login form stays in use.
            UserModel userModel = UserTable.selectLoggedIn();

            //already logged in, save user for future use and move to next screen
            if (userModel != null) {

                DataContext.getInstance().setCurrentUser(userModel);

                navigateNextScreen();
            }
        } catch (Exception e) {
            logger.error("Error getting signed user", e);
        }
    }

    //take from database login name
    private void outputLastLoginName() {
        try {
            // Fills in the login name field from the database on every resume. If there is no
            // stored name or an error occurs, the field keeps its current text.
            String userName = UserTable.getPreviouslyUsedLoginName();

            if (userName != null) {
                getLoginName().setText(userName);
            }
        }
        catch (Exception e) {
            logger.error("Get and set last login user error", e);
        }
    }
}
