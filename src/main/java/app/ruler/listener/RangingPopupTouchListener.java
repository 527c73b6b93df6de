/*
 * Replaces the touched popup with a popup showing a tips image. It builds an ImageView with the
 * tips drawable and wraps it in a popup. That popup's dismiss listener restores window opacity,
 * and its touch interceptor closes it and restarts ranging. The new popup is shown below the
 * my_pop_mode layout, and then the original popup is dismissed.
 */
package app.ruler.listener;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixravo.module_ruler.R;
import com.ixravo.module_ruler.ui.activity.RangingActivity;

/**
 * 测距弹窗触摸监听。
 */
    public final class RangingPopupTouchListener implements View.OnTouchListener {

        public final RangingActivity activity;

        public final PopupWindow popupWindow;

        public RangingPopupTouchListener(RangingActivity rangingActivity, PopupWindow window) {
            activity = rangingActivity;
            popupWindow = window;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();

            RangingActivity rangingActivity = activity;
            SparseIntArray cache = RangingActivity.scaleCache;

            // 显示提示图弹窗，并关闭当前弹窗
            ImageView imageView = new ImageView(rangingActivity);
            imageView.setImageResource(R.drawable.peizhi_geshi_tips);
            // The popup spans the full width, and its height follows the image.
            PopupWindow popupWindow2 = new PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupDismissListener(rangingActivity));
            // With outside touches enabled, the interceptor also sees touches beyond the popup, so
            // tapping anywhere closes the tips.
            popupWindow2.setOutsideTouchable(true);
            popupWindow2.setTouchInterceptor(new PopupTouchInterceptor(popupWindow2, rangingActivity));
            // The cast requires the cached my_pop_mode view to be a LinearLayout; using it as the
            // anchor places the tips just beneath it.
            popupWindow2.showAsDropDown((LinearLayout) rangingActivity.getCachedView(R.id.my_pop_mode));

            popupWindow.dismiss();
            // Returning true consumes the touch that opened the tips.
            return true;
        }

    }
