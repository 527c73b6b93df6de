package woff2;

/** A WOFF2 font that cannot be read. */
public class Woff2Exception extends RuntimeException {
    public Woff2Exception(String message) {
        super(message);
    }
}
