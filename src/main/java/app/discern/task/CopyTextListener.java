/*
 * Handles a click that copies the text of the activity binding's etResult field to the clipboard
 * and then shows a toast saying whether anything was copied. The activity's binding and mContext
 * must both be set by the time of the click, because each branch reads them and an unset one
 * raises Kotlin's uninitialized-property exception.
 */
package app.discern.task;

import android.content.Context;
import android.view.View;

import com.valrobex.androidscanner.databinding.ActivityCordDiscernBinding;
import com.valrobex.androidscanner.discern.activity.CardDiscernActivity;

import app.util.clipboard.ClipboardUtil;
import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CopyTextListener implements View.OnClickListener {
    public final CardDiscernActivity activity;

    public CopyTextListener(CardDiscernActivity cardDiscernActivity) {
        this.activity = cardDiscernActivity;
    }

    @Override
    public final void onClick(View view) {
        CardDiscernActivity cardDiscernActivity = this.activity;
        int requestCode = CardDiscernActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(cardDiscernActivity, "this$0");
        ActivityCordDiscernBinding activityCordDiscernBinding = cardDiscernActivity.binding;
        if (activityCordDiscernBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String text = activityCordDiscernBinding.etResult.getText().toString();
        // Empty text skips the clipboard and falls through to the nothing-to-copy toast, while
        // whitespace-only text counts as non-empty and is copied.
        if (text.length() > 0) {
            Context context = cardDiscernActivity.mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            ClipboardUtil.copy(text, context);
            // mContext is read and checked again for the toast rather than reusing the value
            // passed to the copy.
            Context context2 = cardDiscernActivity.mContext;
            if (context2 != null) {
                ToastUtil.showToast(context2, "复制成功!");
                // Returning here keeps a successful copy from also reaching the empty-text toast
                // below.
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        Context context3 = cardDiscernActivity.mContext;
        if (context3 != null) {
            ToastUtil.showToast(context3, "没有可复制的文本!");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
