package sign;

public final class SignBuilder {
    private SignBuilder() {
    }

    /** The head of a signature: secret, time, nonce and service name, joined. */
    public static String buildKey(String secret, long timestamp, int nonce, String service) {
        return secret + timestamp + nonce + service;
    }
}
