/*
 * Declares a handler that takes motion events and is bound to a drawable source that can be
 * replaced.
 */
package crop.callback;

import android.view.MotionEvent;

public interface TouchHandler {
    void clearTouch();
    void onTouchUp();
    boolean onTouchEvent(MotionEvent event);
    void setSource(DrawableSource source);
    DrawableSource getSource();
}
