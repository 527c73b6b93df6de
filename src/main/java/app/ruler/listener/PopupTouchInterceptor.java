/*
 * Closes the tips popup on touch and restarts ranging on the activity. RangingPopupTouchListener
 * installs it as the popup's touch interceptor, so it receives touches on the popup and outside
 * it.
 */
package app.ruler.listener;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixravo.module_ruler.ui.activity.RangingActivity;

    public final class PopupTouchInterceptor implements View.OnTouchListener {

        public final PopupWindow popupWindow;

        public final RangingActivity activity;

        public PopupTouchInterceptor(PopupWindow popupWindow2, RangingActivity rangingActivity) {
            popupWindow = popupWindow2;
            activity = rangingActivity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any event type dismisses the popup, so the first down event already closes it.
            v.performClick();

            popupWindow.dismiss();

            RangingActivity rangingActivity = activity;
            SparseIntArray cache = RangingActivity.scaleCache;

            rangingActivity.restartRanging();
            // Returning true consumes the event, so the popup does no further handling of it.
            return true;
        }

    }
