/*
 * Runnable that closes the activity's loading dialog and, when hasText is false, shows a fixed
 * toast through the callback.
 */
package ui.action;

import com.cx.tool.activity.ImageBeWordActivity;

import app.common.CommonExt;

public final class OcrResultRunnable implements Runnable {
   public final ImageBeWordActivity activity;
    public final boolean hasText;
    public final ConvertCallback callback;

    public OcrResultRunnable(ImageBeWordActivity ImageBeWordActivity, boolean hasText, ConvertCallback callback) {this.activity = ImageBeWordActivity; this.hasText = hasText; this.callback = callback; }

    @Override
   public final void run() {
        // The dialog closes whether or not text was found; the toast is added only in the empty
        // case.
        this.activity.getLoadingDialog().close();
        if (!this.hasText) {
            CommonExt.showToast(this.callback, "\u6ca1\u6709\u8bc6\u522b\u5230\u6587\u5b57");
        }
    }
}
