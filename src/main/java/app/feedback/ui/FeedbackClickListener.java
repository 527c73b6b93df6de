/*
 * Handles clicks on the feedback screen: mode 0 finishes the activity, and every other mode opens
 * the system image picker through ImagePickAction. When MANAGE_EXTERNAL_STORAGE is already
 * granted, the picker runs at once. Otherwise a PermissionDialog is shown. Its
 * ToastPermissionRequestAction carries the same permission list and picker, and
 * EmptyAction.INSTANCE is passed as its second action.
 */
package app.feedback.ui;

import android.Manifest;
import android.view.View;

import app.bootstrap.AppInitApplication;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import app.permission.PermissionHelper;

import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.androidscanner.FeedBackActivity;

import java.util.List;

public final class FeedbackClickListener implements View.OnClickListener {
    // 0: close the screen, otherwise pick an image from the gallery
    public final int mode;
    public final FeedBackActivity activity;

    public FeedbackClickListener(FeedBackActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FeedBackActivity activity = this.activity;
                int initFlag = FeedBackActivity.initFlag;
                activity.finish();
                return;
            default:
                FeedBackActivity activity2 = this.activity;
                int initFlag2 = FeedBackActivity.initFlag;
                List permissions = kotlin.collections.CollectionsKt.listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                // Built before the check so that one instance serves both paths: it is invoked
                // directly when the permission is granted, or handed to the request action to run
                // later.
                ImagePickAction pickAction = new ImagePickAction(activity2);
                if (PermissionHelper.isGranted(activity2, permissions)) {
                    pickAction.invoke();
                    return;
                }
                // Set to false before the dialog, as ImagePickAction.invoke also does before it
                // launches the picker.
                AppInitApplication.showAdOnResume = false;
                PermissionDialog dialog = new PermissionDialog(activity2, new ToastPermissionRequestAction(activity2, "访问手机相册需要存储权限,是否前往授权？", permissions, pickAction), EmptyAction.INSTANCE);
                // The same text is given to the request action and assigned to the dialog after
                // construction.
                dialog.message = "访问手机相册需要存储权限,是否前往授权？";
                dialog.show();
                return;
        }
    }
}
