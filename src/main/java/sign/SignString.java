package sign;

public final class SignString {
    private SignString() {
    }

    /** The head of a signature: secret, time, nonce and service name, joined. */
    public static String build(String secret, long timestamp, int nonce, String service) {
        return secret + timestamp + nonce + service;
    }
}
