/*
 * Touch listener that passes every touch event it receives to the activity's pager, so touches on
 * another view drive the pager.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valrobex.base.activity.ImageCutActivity;

public final class ViewPagerTouchListener implements View.OnTouchListener {

    public final ImageCutActivity activity;

    public ViewPagerTouchListener(ImageCutActivity imageCutActivity) {
        this.activity = imageCutActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImageCutActivity this$0 = this.activity;
        int requestCode = ImageCutActivity.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

        ViewGroup viewGroup = this$0.viewPage;
        if (viewGroup != null) {
            // Returns the pager's own result, so the event counts as consumed only if the pager
            // handled it; an unset viewPage throws instead.
            return viewGroup.dispatchTouchEvent(motionEvent);
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewPage");
        throw null;
    }
}
