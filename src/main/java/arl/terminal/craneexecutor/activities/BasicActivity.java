package arl.terminal.craneexecutor.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.db.UserTable;
import arl.terminal.craneexecutor.network.NetworkHelper;
import arl.terminal.craneexecutor.sync.BaseSync;
import arl.terminal.craneexecutor.sync.SyncTypes;

/**
 * Base of the screens after login: the options menu (sync, log out, time and location icon),
 * requests to the sync adapter and the sync broadcasts while the screen is in front.
 */
public class BasicActivity extends Activity {

    private final BroadcastReceiver syncBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BaseSync.INTENT_SYNC_SUCCESS.equals(intent.getAction())) {
                onDataReceivedSuccessfully();
            } else if (BaseSync.INTENT_SYNC_ERROR.equals(intent.getAction())) {
                showToast(intent.getStringExtra(BaseSync.SYNC_RESULT_KEY_EXTRA));
                onDataReceivedWithError();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(BaseSync.INTENT_SYNC_SUCCESS);
        filter.addAction(BaseSync.INTENT_SYNC_ERROR);
        registerReceiver(syncBroadcastReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(syncBroadcastReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.basic, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_log_out) {
            logOut();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks Android to run the sync adapter for the given type.
     */
    public void onSync(SyncTypes syncType) {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putString(getString(R.string.sync_type), syncType.name());
        ContentResolver.requestSync(getSyncAccount(), getString(R.string.provider_authorities), extras);
    }

    /**
     * The app's account, added and made syncable when it is missing.
     */
    private Account getSyncAccount() {
        Account account = new Account(getString(R.string.appAccount), getString(R.string.account_type));
        AccountManager accountManager = AccountManager.get(this);
        if (accountManager.addAccountExplicitly(account, null, null)) {
            ContentResolver.setIsSyncable(account, getString(R.string.provider_authorities), 1);
        }
        return account;
    }

    protected void onDataReceivedSuccessfully() {
    }

    protected void onDataReceivedWithError() {
    }

    public void showToast(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkHelper.isNetworkAvailable(this);
    }

    private void logOut() {
        if (DataContext.getInstance().getCurrentUser() != null) {
            UserTable.logOutUser(DataContext.getInstance().getCurrentUser().getUserId());
            DataContext.getInstance().setCurrentUser(null);
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
