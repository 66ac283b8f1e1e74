/*
 * Shared base for sync jobs. Each status change is first written to the DataContext singleton and
 * then broadcast as an intent, so receivers can both react to the event and read the current
 * state. Error broadcasts carry their text under SYNC_RESULT_KEY_EXTRA. The other broadcasts carry
 * no extras.
 */
package arl.terminal.craneexecutor.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.sync.SyncState;

public class BaseSync {
    private Context context;
    public static final String INTENT_SYNC_SUCCESS = "arl.terminal.craneexecutor.SYNC_SUCCESS";
    public static final String INTENT_SYNC_IN_PROGRESS = "arl.terminal.craneexecutor.SYNC_IN_PROGRESS";
    public static final String INTENT_SYNC_ERROR = "arl.terminal.craneexecutor.SYNC_ERROR";
    public static final String SYNC_RESULT_KEY_EXTRA = "SYNC_RESULT_KEY";

    public static final String INTENT_UNAUTHORIZED = "arl.terminal.craneexecutor.INTENT_UNAUTHORIZED";

	public BaseSync(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	protected void sendInProgress() {
		// The status is stored before broadcasting, so a receiver that reads DataContext on
		// receipt already sees the new state.
		DataContext.getInstance().setSyncStatus(SyncState.sync_in_progress);
		Intent intent = new Intent(INTENT_SYNC_IN_PROGRESS);
		getContext().sendBroadcast(intent);
	}

	protected void sendSuccess() {
		DataContext.getInstance().setSyncStatus(SyncState.synced);
		Intent intent = new Intent(INTENT_SYNC_SUCCESS);
		getContext().sendBroadcast(intent);
	}

	protected void sendError(String message) {
		DataContext.getInstance().setSyncStatus(SyncState.sync_error);
		Intent intent = new Intent(INTENT_SYNC_ERROR);
		intent.putExtra(SYNC_RESULT_KEY_EXTRA, message);
		getContext().sendBroadcast(intent);
	}

	/**
	 * Resolves the string resource through the stored context, then follows the same path as a
	 * text error.
	 */
	protected void sendError(int messageResId) {
		sendError(getContext().getString(messageResId));
	}

	/**
	 * Each call creates a new Handler bound to the main looper. Every message's obj must be a
	 * String, because it is cast and broadcast as an error on the UI thread.
	 */
	protected Handler getUiErrorHandler() {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				sendError((String) msg.obj);
			}
		};
	}
}
