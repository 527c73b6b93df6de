package views;

import android.view.View;

/**
 * Shows or removes a view from the layout.
 */
public final class PoseUtils {
    private PoseUtils() {
    }

    public static void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }
}
