package bridge;

import app.ocr.request.ItemList;
import app.util.sink.ValueSink;
import callback.bridge.TextCallback;
import errors.ErrorInfo;

/**
 * Delivers the reply of a text recognition request (its JSON, words_result included); an error
 * delivers "".
 */
public class TextForwarder implements ValueSink {
    public final TextCallback callback;

    public TextForwarder(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        callback.deliver(((ItemList) result).text);
    }

    @Override
    public void subscribe(ErrorInfo error) {
        callback.deliver("");
    }
}
