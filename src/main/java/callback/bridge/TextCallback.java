/*
 * Single-method receiver for the text each bridge adapter produces.
 */
package callback.bridge;

public interface TextCallback {
    void deliver(final String text);
}
