package app.sign;

public final class SignGenerator {
    private SignGenerator() {
    }

    /** The head of a signature: key, time, nonce and service name, joined. */
    public static String generateSign(String key, long timestamp, int nonce, String service) {
        return key + timestamp + nonce + service;
    }
}
