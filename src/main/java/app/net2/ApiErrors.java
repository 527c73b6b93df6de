package app.net2;

import errors.ErrorInfo;

/** The errors the recognition client reports. */
public final class ApiErrors {
    private ApiErrors() {
    }

    /** An error reply of the service, or a network or reply fault (codes 2835xx). */
    public static class ApiException extends ErrorInfo {
        public ApiException(int errorCode, String message) {
            super(errorCode, message);
        }

        public ApiException(int errorCode, String message, Throwable cause) {
            super(errorCode, message, cause);
        }
    }
}
