package arl.terminal.craneexecutor.network;

/**
 * The result of a background network task, or the error that stopped it.
 */
public class AsyncTaskResult<T> {
    private T result;
    private Exception error;

    /**
     * error stays null with this constructor.
     */
    public AsyncTaskResult(T result) {
        this.result = result;
    }

    public AsyncTaskResult(Exception error) {
        this.error = error;
    }

    /**
     * Both may be set at once, so a non-null error does not imply a null result.
     */
    public AsyncTaskResult(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }
}
