/*
 * Click handler for two RulerByARCode controls, chosen by caseIndex: 0 reports failure through the
 * activity's callback, and any other value checks access to MANAGE_EXTERNAL_STORAGE. If
 * PermissionChecker finds that permission granted, the callback is told to finish. Otherwise, when
 * PermissionHelper also reports it missing, a PermissionDialog is shown; its actions are a
 * ToastPermissionRequestAction built for that one-permission list and EmptyAction. The activity's
 * callback is read again on each click and may be null.
 */
package app.ruler.listener;

import android.Manifest;
import android.view.View;

import com.ixravo.module_ruler.ui.activity.RulerByARCode;
import com.elmemex.base.util.permission.PermissionDialog;

import java.util.List;

import app.bootstrap.AppInitApplication;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import app.permission.PermissionChecker;
import app.permission.PermissionHelper;
import callback.ResultCallback;
import kotlin.collections.CollectionsKt;

public final class ArCodePermissionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final RulerByARCode activity;

    public ArCodePermissionClickListener(RulerByARCode rulerByARCode, int i) {
        this.caseIndex = i;
        this.activity = rulerByARCode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                ResultCallback callback = this.activity.callback;
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            default: {
                // PermissionChecker decides the granted branch, and
                // PermissionHelper.hasPermissions is asked again below, so the dialog appears only
                // when both report the permission missing.
                if (PermissionChecker.isGranted(this.activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ResultCallback callback = this.activity.callback;
                    if (callback != null) {
                        callback.onFinish();
                    }
                } else {
                    List list = CollectionsKt.listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    // A no-op callback is handed to the request action.
                    EmptyUnitFunction method = EmptyUnitFunction.INSTANCE;
                    if (!PermissionHelper.hasPermissions(this.activity, list)) {
                        // The global isShowAd flag is cleared before the dialog opens and is not
                        // restored here.
                        AppInitApplication.isShowAd = false;
                        PermissionDialog dialog = new PermissionDialog(this.activity,
                                new ToastPermissionRequestAction(this.activity,
                                "\u8be5\u529f\u80fd\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u662f\u5426\u524d\u5f80\u6388\u6743",
                                list, method), EmptyAction.INSTANCE);
                        // The same message string given to the request action is also set as the
                        // dialog's text.
                        dialog.message = "\u8be5\u529f\u80fd\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u662f\u5426\u524d\u5f80\u6388\u6743";
                        dialog.show();
                    }
                }
                return;
            }
        }
    }
}
