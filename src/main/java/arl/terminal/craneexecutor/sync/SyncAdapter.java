/*
 * Entry point the Android sync framework calls for one sync pass; it picks a chain of sync steps
 * from the sync-type extra. onPerformSync checks the DataContext flag and the network, reports
 * that work is in progress, and then starts a chain. In each chain a step's onSuccess starts the
 * next step, and the last step calls sendSuccess; an error in any step stops the chain there.
 * Beside the chosen chain a settings chain is also started, and it does not wait, because each
 * step only enqueues its request. The shared BaseSync instance is used only for the in-progress
 * and offline reports.
 */
package arl.terminal.craneexecutor.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import arl.terminal.craneexecutor.R;
import arl.terminal.craneexecutor.data.DataContext;
import arl.terminal.craneexecutor.models.sync.SyncState;
import arl.terminal.craneexecutor.network.NetworkHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    private static final Logger logger = LoggerFactory.getLogger(SyncAdapter.class);
    private final BaseSync baseSync;
    private Context context;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context = context;
        this.baseSync = new BaseSync(context);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        if(DataContext.getInstance().getSyncAllowed()) {
            // The extra keyed by the sync_type string resource must hold the exact name of a
            // SyncTypes constant. Enum.valueOf throws for any other name, and also for a missing
            // one.
            SyncTypes syncType = SyncTypes.valueOf(extras.getString(context.getResources().getString(R.string.sync_type)));
            logger.info("Request SYNC " + syncType.toString());
            // When offline, sync_error is recorded in DataContext and reported, and no step is
            // started, not even settings.
            if (!NetworkHelper.isNetworkAvailable(context)) {
                DataContext.getInstance().setSyncStatus(SyncState.sync_error);
                baseSync.sendError(context.getString(R.string.network_offline));
            } else {
                baseSync.sendInProgress();
                switch (syncType) {
                    case AllPortCallsAndMoves:
                        createAllPortCallsAndMovesSync().startSync();
                        break;
                    // The three types tied to one port call need a current port call id. Without
                    // one they start nothing, but the settings sync below still runs.
                    case SendConfirmedMovesOnly:
                        String currentPortCallId = DataContext.getInstance().getCurrentPortCallId();
                        if (currentPortCallId != null) {
                            createConfirmedMovesSendSync(currentPortCallId).startSync();
                        }
                        break;
                    case ForPortCallData:
                        currentPortCallId = DataContext.getInstance().getCurrentPortCallId();
                        if (currentPortCallId != null) {
                            createForPortCallDataSync(currentPortCallId).startSync();
                        }
                        break;
                    case PortCallSnapshotData:
                        currentPortCallId = DataContext.getInstance().getCurrentPortCallId();
                        if (currentPortCallId != null) {
                            createPortCallSnapshotDataSync(currentPortCallId).startSync();
                        }
                        break;
                    // Undefined falls back to the full port-call download when no port call is
                    // selected, and to the per-port-call data chain otherwise.
                    case Undefined:
                        currentPortCallId = DataContext.getInstance().getCurrentPortCallId();
                        if (currentPortCallId == null) {
                            createAllPortCallsAndMovesSync().startSync();
                        } else {
                            createForPortCallDataSync(currentPortCallId).startSync();
                        }
                        break;

                }
                ISync settingsSync = createSettingsSync();
                settingsSync.startSync();
            }
        }
    }

    /**
     * Order: send the pending moves of every port call (a null id means no filter), then download
     * the port-call list, then report success. For example, with two queued moves, both are posted
     * before getPortCalls is requested.
     */
    private ISync createAllPortCallsAndMovesSync() {
        final PortCallSync portCallSync = new PortCallSync(context) {
            @Override
            public void onSuccess() {
                sendSuccess();
            }
        };
        return new VesselModelSync(context, null) {
            @Override
            public void onSuccess() {
                portCallSync.startSync();
            }
        };
    }

    private ISync createConfirmedMovesSendSync(String portCallId) {
        return new VesselModelSync(context, portCallId) {
            @Override
            public void onSuccess() {
                sendSuccess();
            }
        };
    }

    /**
     * Order: the moves of this port call, then DefaultSettingsSync, then CranesSync, then
     * sendSuccess. The steps are built from last to first because each anonymous onSuccess
     * captures the step that follows it.
     */
    private ISync createForPortCallDataSync(String portCallId) {
        final CranesSync cranesSync = new CranesSync(context, portCallId) {
            @Override
            public void onSuccess() {
                sendSuccess();
            }
        };
        final DefaultSettingsSync defaultSettingsSync = new DefaultSettingsSync(context, portCallId) {
            @Override
            public void onSuccess() {
                cranesSync.startSync();
            }
        };
        return new VesselModelSync(context, portCallId) {
            @Override
            public void onSuccess() {
                defaultSettingsSync.startSync();
            }
        };
    }

    /**
     * The returned SettingsSync starts a second SettingsSync on success, and only the second one
     * reports success; so each pass makes two settings requests in sequence.
     */
    private ISync createSettingsSync() {
        final SettingsSync settingsSync = new SettingsSync(context) {
            @Override
            public void onSuccess() {
                sendSuccess();
            }
        };
        return new SettingsSync(context) {
            @Override
            public void onSuccess() {
                settingsSync.startSync();
            }
        };
    }

    /**
     * Longest chain: moves, then port-call snapshot, empty inventory, default settings and cranes,
     * then success. A failure at any step leaves the later steps unstarted.
     */
    private ISync createPortCallSnapshotDataSync(String portCallId) {
        final CranesSync cranesSync = new CranesSync(context, portCallId) {
            @Override
            public void onSuccess() {
                sendSuccess();
            }
        };
        final DefaultSettingsSync defaultSettingsSync = new DefaultSettingsSync(context, portCallId) {
            @Override
            public void onSuccess() {
                cranesSync.startSync();
            }
        };
        final EmptyInventorySync emptyInventorySync = new EmptyInventorySync(context, portCallId) {
            @Override
            public void onSuccess() {
                defaultSettingsSync.startSync();
            }
        };
        final PortCallSnapshotSync portCallSnapshotSync = new PortCallSnapshotSync(context, portCallId) {
            @Override
            public void onSuccess() {
                emptyInventorySync.startSync();
            }
        };
        return new VesselModelSync(context, portCallId) {
            @Override
            public void onSuccess() {
                portCallSnapshotSync.startSync();
            }
        };
    }
}
