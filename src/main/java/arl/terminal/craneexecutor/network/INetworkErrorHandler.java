/*
 * Receives a failed request either as an exception or as a server message.
 */
package arl.terminal.craneexecutor.network;

public interface INetworkErrorHandler {
    void processError(Exception error);
    void processError(String error);
}
