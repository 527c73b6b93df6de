package app.guide;

import android.view.View;
import android.widget.ImageView;

/** Ends a first-use tip picture that has been shown for its time: fades it out, then hides it. */
public final class TipHelper {
    public void show(final ImageView tip) {
        tip.animate().alpha(0f).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public void run() {
                tip.setVisibility(View.GONE);
                tip.setAlpha(1f);
            }
        }).start();
    }
}
