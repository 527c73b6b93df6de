/*
 * Holds the activity for as long as the listener stays attached to a view, and ends it on every
 * click, with no check on the view.
 */
package app.translate.photo;

import android.view.View;

import com.cx.translate.activity.PhotoTranslationActivity;

/**
 * Click handler that sends this view's clicks to PhotoTranslationActivity.finish().
 */
public final class BackClickListener implements View.OnClickListener {

    public final PhotoTranslationActivity activity;

    public BackClickListener(PhotoTranslationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
