/*
 * Forwards an EmptyOptions text to a TextCallback on success and, on failure, maps the error's
 * string form to a short status word.
 */
package callback.bridge;

import app.ocr.request.EmptyOptions;
import app.util.sink.ValueSink;
import errors.ErrorInfo;

public class NetworkStatusMapper implements ValueSink {
    public final TextCallback callback;

    public NetworkStatusMapper(final TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object t) {
        this.callback.deliver(((EmptyOptions)t).text);
    }

    @Override
    public void subscribe(final ErrorInfo error) {
        // Checks run in order and are case-sensitive, so a message containing both "match the
        // template" and "Network" yields "not rec", while "network error" yields an empty string.
        final String e = (error).toString();
        if (e.contains("match the template")) {
            this.callback.deliver("not rec");
        }
        else if (e.contains("Network")) {
            this.callback.deliver("network");
        }
        else {
            this.callback.deliver("");
        }
    }
}
