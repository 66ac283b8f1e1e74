package arl.terminal.craneexecutor.models.net;

/**
 * The envelope of every server reply: a status, a message for the user and the result itself.
 */
public class BaseResponseContainer<T> {
    private ResponseStatus status;
    private String message;
    /**
     * Typed by T; nothing here ties result to status, so check status first.
     */
    private T result;

    public ResponseStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
