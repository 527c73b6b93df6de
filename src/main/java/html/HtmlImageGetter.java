package html;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Picture source for an answer shown as HTML, made with the text that was recognised on the
 * photo. Pictures named in the answer are not fetched: each shows as the system's placeholder.
 */
public final class HtmlImageGetter implements Html.ImageGetter {
    public final String text;

    public HtmlImageGetter(String text) {
        this.text = text;
    }

    @Override
    public Drawable getDrawable(String source) {
        return null;
    }
}
