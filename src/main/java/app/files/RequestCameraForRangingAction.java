/*
 * Same camera-gated flow as RequestCameraForCycleRulerAction, but it opens the ranging screen
 * through LaunchRangingAction and declares Unit as its result type. If CAMERA is already held, the
 * launch runs immediately. Otherwise a global flag is cleared and a PermissionDialog offers the
 * grant; its ToastPermissionRequestAction carries the launch callback for after the request.
 */
package app.files;

import android.Manifest;
import android.content.Context;

import app.bootstrap.AppInitApplication;
import callbacks.Callback2;
import kotlin.Unit;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.permission.PermissionChecker3;
import kotlin.collections.CollectionsKt;

import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;

import java.util.List;

public final class RequestCameraForRangingAction extends Lambda<Unit> implements Callback2<Unit> {

    public final ToolsFragment fragment;

    public RequestCameraForRangingAction(ToolsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        Context context = this.fragment.requireContext();
        // requireContext throws if the fragment is detached, so this check cannot fail after it
        // returns.
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        List permissions = CollectionsKt.listOf(Manifest.permission.CAMERA);
        Callback2 doneRequest = new LaunchRangingAction(fragment);
        // Any permission not yet granted sends control to the dialog path; there is no partial
        // launch.
        if (PermissionChecker3.hasPermissions(context, permissions)) {
            doneRequest.invoke();
        } else {
            // The flag is cleared before the dialog is shown.
            AppInitApplication.isEnabled = false;
            String message = "该功能需要相机权限，是否前往授予？";
            ToastPermissionRequestAction action = new ToastPermissionRequestAction(context, message, permissions, doneRequest);
            PermissionDialog dialog = new PermissionDialog(context, action, EmptyAction.INSTANCE);
            dialog.setContent(message);
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
