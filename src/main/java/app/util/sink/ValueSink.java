package app.util.sink;

import errors.ErrorInfo;

/**
 * Receives the outcome of one recognition request: the parsed result, or the error. Both are
 * delivered on the main thread.
 */
public interface ValueSink<T> {
    void accept(T result);

    void subscribe(ErrorInfo error);
}
