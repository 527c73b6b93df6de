/*
 * Gives a drawable together with the rectangle that bounds it.
 */
package crop.callback;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface DrawableSource {
    Drawable getDrawable();

    Rect getBounds();
}
