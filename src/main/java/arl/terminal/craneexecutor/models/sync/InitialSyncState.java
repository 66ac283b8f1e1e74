/*
 * Three outcomes of an initial sync, including an undefined state.
 */
package arl.terminal.craneexecutor.models.sync;

public enum InitialSyncState {
    success,
    fail,
    undefined
}
