/*
 * Adapts a ValueSink to a TextCallback: a successful value is cast to EmptyOptions and its text
 * delivered.
 */
package callback.bridge;

import app.ocr.request.EmptyOptions;
import app.util.sink.ValueSink;
import errors.ErrorInfo;

public class ErrorForwarder implements ValueSink
{
    public final TextCallback callback;

    public ErrorForwarder(final TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object t) {
        this.callback.deliver(((EmptyOptions)t).text);
    }

    @Override
    public void subscribe(final ErrorInfo error) {
        // The ErrorInfo is not inspected; every error reaches the callback as an empty string.
        this.callback.deliver("");
    }
}
