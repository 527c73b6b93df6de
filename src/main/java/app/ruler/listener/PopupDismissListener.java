/*
 * Restores full window opacity when the tips popup created by RangingPopupTouchListener closes. It
 * reads the window's layout parameters, sets alpha to 1.0 and writes them back.
 */
package app.ruler.listener;

import android.util.SparseIntArray;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixravo.module_ruler.ui.activity.RangingActivity;

/**
 * 弹窗关闭监听。
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final RangingActivity activity;

    public PopupDismissListener(RangingActivity rangingActivity) {
        activity = rangingActivity;
    }

    @Override
    public final void onDismiss() {
        RangingActivity rangingActivity = activity;
        SparseIntArray cache = RangingActivity.scaleCache;

        // 恢复窗口透明度
        WindowManager.LayoutParams attributes = rangingActivity.getWindow().getAttributes();

        attributes.alpha = 1.0f;
        // The new alpha only takes effect once the parameters are passed back through
        // setAttributes.
        rangingActivity.getWindow().setAttributes(attributes);
    }

}
