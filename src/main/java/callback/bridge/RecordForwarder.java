/*
 * Delivers the text of an EmptyOptions result to a TextCallback; when an error arrives the
 * callback gets an empty string.
 */
package callback.bridge;

import app.ocr.request.EmptyOptions;
import app.util.sink.ValueSink;
import errors.ErrorInfo;

public class RecordForwarder implements ValueSink
{
    public final TextCallback callback;

    public RecordForwarder(final TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object t) {
        this.callback.deliver(((EmptyOptions)t).text);
    }

    @Override
    public void subscribe(final ErrorInfo error) {
        this.callback.deliver("");
    }
}
