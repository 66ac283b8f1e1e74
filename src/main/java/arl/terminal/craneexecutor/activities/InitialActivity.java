package arl.terminal.craneexecutor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.common.interfaces.IInitialView;
import arl.terminal.craneexecutor.presenters.InitialPresenter;

import com.zaldalor.shipping.general.timeAndLocation.location.ArlLocationProvider;

/**
 * Runs the time and location start-up checks, then opens the port call list.
 */
public class InitialActivity extends Activity implements IInitialView {
    private InitialPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial);

        presenter = new InitialPresenter();
        presenter.attachView(this);
        presenter.initServices();

        ArlLocationProvider.StartupChecks.checkAll(this, new ArlLocationProvider.StartupChecks.ICheckListener() {
            @Override
            public void onSuccessCheck() {
                navigateNextScreen();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArlLocationProvider.StartupChecks.handleActivityResult(requestCode, resultCode, data,
                new ArlLocationProvider.StartupChecks.IOnGooglePlayServicesStateChanged() {
                    @Override
                    public void onEnabled() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    private void navigateNextScreen() {
        startActivity(new Intent(this, SelectPortCallActivity.class));
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        finish();
    }
}
