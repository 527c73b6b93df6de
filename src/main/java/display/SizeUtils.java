package display;

import android.content.res.Resources;

/**
 * Sizes in dp turned into pixels of the device's screen.
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
