package app.callback;

/**
 * Told when the scanned pages have been saved, or that nothing was saved.
 */
public interface SaveCallback {
    void onSaveResult(Boolean isSave);
}
