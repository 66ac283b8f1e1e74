/*
 * Checked base exception for server failures, with constructors that forward an optional message
 * and cause to Exception.
 */
package arl.terminal.craneexecutor.common.exceptions;

public class ServerException extends Exception {
    public ServerException() {
    }

    public ServerException(String detailMessage) {
        super(detailMessage);
    }

    public ServerException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
