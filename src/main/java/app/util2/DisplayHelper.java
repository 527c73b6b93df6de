package app.util2;

import android.content.Context;

public final class DisplayHelper {
    private DisplayHelper() {
    }

    /**
     * Pixels to dp at the screen's density, rounded to the nearest dp.
     */
    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
