/*
 * Subtype of CodecRuntimeException, so handlers catching that type also catch this one.
 */
package crypto.base;

public class IllegalCodecStateException extends CodecRuntimeException {
    public IllegalCodecStateException(String message) {
        super(message);
    }
}
