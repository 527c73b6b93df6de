package app.discern.handler;

/**
 * The screen that shows a recognition result or error text to the user.
 */
public interface ResultPresenter {
    void showResult(String text);
}
