package errors;

/**
 * What went wrong with one recognition request: the service's error code (or one of the client's
 * own codes for network and reply faults) and its message.
 */
public class ErrorInfo extends RuntimeException {
    public final int errorCode;

    public ErrorInfo(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorInfo(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
