package app.method;

/** HTTP method names by their number: 1 GET, 2 POST, 3 PUT, 4 DELETE, 5 HEAD. */
public final class HttpMethods {
    private static final String[] NAMES = {"GET", "POST", "PUT", "DELETE", "HEAD"};

    private HttpMethods() {
    }

    public static String nameOf(int method) {
        if (method < 1 || method > NAMES.length) {
            throw new IllegalArgumentException("method " + method);
        }
        return NAMES[method - 1];
    }
}
