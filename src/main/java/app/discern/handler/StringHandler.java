package app.discern.handler;

/**
 * Receives one string result.
 */
public interface StringHandler {
    void onResult(String result);
}
