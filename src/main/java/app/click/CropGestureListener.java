/*
 * Turns drag gestures from a GestureDetector into moves of the held CropView: each onScroll step
 * passes its distances to CropView.moveBy and claims the event, while fling, tap and press events
 * do nothing.
 */
package app.click;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.camera.ui.crop.CropView;

public class CropGestureListener implements GestureDetector.OnGestureListener {
    public final CropView cropView;

    public CropGestureListener(CropView view) {
        this.cropView = view;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true marks the down event as handled, which a view relaying the detector's
        // result needs in order to keep receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        CropView.moveBy(this.cropView, distanceX, distanceY);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
