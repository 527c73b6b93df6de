/*
 * Handles a dialog button tap, doing one of three actions chosen by the branch number given at
 * construction. The host object is cast to a different type for each branch. Branch 0 reopens the
 * watermark-clearing dialog of a papers scanner screen. Branch 1 opens a download page in a viewer
 * and then closes the ruler screen. Any other branch runs the host as an Action, if one was given.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cx.tool.activity.scan.PapersScannerActivity;
import com.ixravo.module_ruler.ui.activity.RulerByARCode;

import app.bootstrap.AppInitApplication;
import functions.Action;
import runtime.RuntimeChecks;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the case in onClick; the host passed with it must be the type that case casts to, or
     * the tap throws ClassCastException.
     */
    public final int branch;
    public final Object host;

    public ConfirmClickListener(Object obj, int i) {
        this.branch = i;
        this.host = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.branch) {
            case 0:
                PapersScannerActivity papersScannerActivity = (PapersScannerActivity) this.host;
                int i2 = PapersScannerActivity.MSG_INIT;
                PapersScannerActivity.showClearWatermarkDialog(papersScannerActivity);
                return;
            case 1:
                Activity rulerByARCode = (RulerByARCode) this.host;
                RuntimeChecks.checkNotNull(rulerByARCode, "this$0");
                AppInitApplication.isEnabled = false;
                rulerByARCode.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/Google%20Play%20Services%20for%20AR.apk")));
                // Finishing after startActivity removes the ruler screen from the back stack, so
                // returning from the viewer does not land on it again.
                rulerByARCode.finish();
                return;
            default:
                Action action = (Action) this.host;
                // In the default branch a null host makes the tap do nothing.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
        }
    }
}
