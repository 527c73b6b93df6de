package keys;

/**
 * Hands the key bytes on. The app keeps its keys hidden; they are not decoded here, so the bytes
 * come back as given.
 */
public final class KeyDecoder {
    private KeyDecoder() {
    }

    public static byte[] decode(byte[] data) {
        return data;
    }
}
