/*
 * Contract for a sync job: startSync begins it, and onSuccess reports completion.
 */
package arl.terminal.craneexecutor.sync;

public interface ISync {
    public void startSync();
    public void onSuccess();
}
