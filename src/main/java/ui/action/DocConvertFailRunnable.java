/*
 * Runnable that shows one fixed toast message through the given ConvertCallback each time it runs.
 */
package ui.action;

import app.common.CommonExt;

public final class DocConvertFailRunnable implements Runnable {
   public final ConvertCallback activity;


    public DocConvertFailRunnable(ConvertCallback callback) {this.activity = callback; }

    @Override
   public final void run() {
        CommonExt.showToast(this.activity, "\u6587\u6863\u8f6c\u6362\u5931\u8d25");
    }
}
