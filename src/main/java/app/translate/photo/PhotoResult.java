/*
 * Pairs an activity with a bitmap. Both fields are final and set once in the constructor.
 */
package app.translate.photo;

import android.graphics.Bitmap;

import com.cx.translate.activity.PhotoTranslationActivity;

public final class PhotoResult {

    public final PhotoTranslationActivity activity;
    public final Bitmap bitmap;

    public PhotoResult(PhotoTranslationActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
