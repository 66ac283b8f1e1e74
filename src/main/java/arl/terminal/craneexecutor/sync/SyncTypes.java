/*
 * Names the sync passes the sync adapter can be asked to run.
 */
package arl.terminal.craneexecutor.sync;

public enum SyncTypes {
    AllPortCallsAndMoves,
    SendConfirmedMovesOnly,
    ForPortCallData,
    PortCallSnapshotData,
    Undefined
}
