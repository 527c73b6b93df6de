package app.net2;

/** Errors of the recognition service. */
public final class ApiErrors {
    private ApiErrors() {
    }

    /** An error reply (error_code, error_msg) or a reply that could not be read. */
    public static class ApiException extends RuntimeException {
        public final int errorCode;

        public ApiException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public ApiException(int errorCode, String message, Throwable cause) {
            super(message, cause);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
