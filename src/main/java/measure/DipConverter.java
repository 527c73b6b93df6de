package measure;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * The display's real scale: {@link #dp} is the number of pixels in one millimetre, from the
 * screen's measured density, so a length in millimetres times dp is its size on screen.
 */
public final class DipConverter {
    public static final float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f,
            Resources.getSystem().getDisplayMetrics());

    private DipConverter() {
    }
}
