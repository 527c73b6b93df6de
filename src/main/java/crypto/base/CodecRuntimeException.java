/*
 * Unchecked exception with a message only; BlockCipher.processBlock declares it.
 */
package crypto.base;

public class CodecRuntimeException extends RuntimeException {
    public CodecRuntimeException(String message) {
        super(message);
    }
}
