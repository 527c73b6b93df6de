package display;

import android.content.Context;

/**
 * Screen-density conversion for the account dialogs' sizes.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** Pixels for a size in dp on this screen, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
