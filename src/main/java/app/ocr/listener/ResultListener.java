package app.ocr.listener;

/** Receives the reply text of one recognition request (an error's message when it failed). */
public interface ResultListener {
    void onResult(String result);
}
