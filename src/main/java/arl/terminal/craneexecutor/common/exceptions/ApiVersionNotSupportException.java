/*
 * Checked server exception raised for an unsupported API version. Its constructors pass an
 * optional message and cause straight to ServerException.
 */
package arl.terminal.craneexecutor.common.exceptions;

public class ApiVersionNotSupportException extends ServerException {
    public ApiVersionNotSupportException() {
    }

    public ApiVersionNotSupportException(String detailMessage) {
        super(detailMessage);
    }

    public ApiVersionNotSupportException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
