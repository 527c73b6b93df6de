/*
 * Lists the callbacks a drawable loader reports to: progress, a ready resource with frame timing,
 * a placeholder, errors and failures, and reset. It extends DrawableSource.
 */
package crop.callback;

import android.graphics.drawable.Drawable;

public interface DrawableLoadCallback extends DrawableSource {
    void onError(Throwable exception);
    void onProgress(float progress, boolean isComplete);
    void onResourceReady(Drawable resource, float frameDuration, boolean isAnimated);
    void onFailure(Throwable exception);
    void onPlaceholderSet(Drawable placeholderDrawable);
    void reset();
}
