/*
 * Forwards an ItemList result to a TextCallback as the list's own text field, or an empty string
 * when an error arrives.
 */
package callback.bridge;

import app.ocr.request.ItemList;
import app.ocr.request.TextItem;
import app.util.sink.ValueSink;
import errors.ErrorInfo;

public class ItemListForwarder implements ValueSink
{
    public final TextCallback callback;

    public ItemListForwarder(final TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(final Object t) {
        for (final TextItem item : ((ItemList)t).items) {
            final String text = item.text;
        }
        // The list-level text is delivered, not anything built from the items; a value that is not
        // an ItemList fails the cast with ClassCastException.
        this.callback.deliver(((ItemList)t).text);
    }

    @Override
    public void subscribe(final ErrorInfo error) {
        this.callback.deliver("");
    }
}
