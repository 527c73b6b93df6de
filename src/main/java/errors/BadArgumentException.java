package errors;

/**
 * An argument the code rejects, with the error code it gives (103 for bad option bits).
 */
public class BadArgumentException extends Exception {
    public final int errorCode;

    public BadArgumentException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
