package testsupport;

import android.view.View;

/** Whether a user can see and press a control: laid out with a size, wholly inside its window. */
public final class OnScreen {
    private OnScreen() {
    }

    public static boolean shown(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
    }
}
