package app.ocr.listener;

/** Receives the reply text of one recognition request, or the error's message when it failed. */
public interface ResultListener {
    void onResult(String result);

    /** A failed request; unless told otherwise, its message is handed on as the reply. */
    default void onError(String message) {
        onResult(message);
    }
}
