/*
 * Serializes a RecognitionOptions result to JSON through GsonHelper and hands the string to a
 * TextCallback; errors deliver an empty string.
 */
package callback.bridge;

import app.ocr.request.RecognitionOptions;
import app.util.sink.ValueSink;
import json.GsonHelper;
import errors.ErrorInfo;

public class ResultConverter implements ValueSink
{
    public final TextCallback callback;

    public ResultConverter(final TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object t) {
        // A new GsonHelper is built for each value; a non-RecognitionOptions value fails the cast.
        this.callback.deliver(new GsonHelper().toJson((RecognitionOptions)t));
    }

    @Override
    public void subscribe(final ErrorInfo error) {
        this.callback.deliver("");
    }
}
