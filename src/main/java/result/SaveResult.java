package result;

/** Whether a picture was written; set on the worker and read on the main thread. */
public final class SaveResult {
    public boolean success;
}
