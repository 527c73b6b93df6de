/*
 * Checked exception carrying only a message; getCause always returns null.
 */
package crypto.base;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }

    @Override
    public Throwable getCause() {
        return null;
    }
}
