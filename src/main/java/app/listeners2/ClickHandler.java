/*
 * One View.OnClickListener class serves many screens and dialogs. Each instance pairs a target
 * object with a case index, and onClick casts the target to the type that index expects and
 * forwards to one handler method. The handlers close activities or dismiss dialogs, run confirm
 * callbacks, rotate the crop preview, gate image picking behind a storage permission, turn
 * selected URIs into paths, and start the QbSdk kernel setup. The index and the target must agree
 * when the handler is built, or the first click throws ClassCastException.
 */
package app.listeners2;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.bootstrap.AppInitApplication;
import app.camera.handlers.PickImageAction;
import app.cardtype.CardType;
import app.collections.ListUtils;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import app.permission.PermissionChecker;
import app.popup.LoadingDialog;
import app.popup.X5DownloadListener;
import app.popup.X5PreInitCallback;
import app.scanner.ScannerApp;
import navigation.DensityUtils;
import toast.ToastUtil;
import uris.UriUtils;

import com.elmemex.base.util.permission.PermissionDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.valrobex.androidscanner.databinding.ActivityCameraToolsBinding;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.valrobex.androidscanner.moudle.tools.CameraActivity;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;
import com.valrobex.androidscanner.moudle.tools.dialog.CameraTipDialog;
import com.valrobex.androidscanner.moudle.vip.dialog.ConfirmPaymentDialog;
import com.valrobex.androidscanner.moudle.vip.dialog.VipPageBackDialog;
import com.valrobex.base.activity.MapDepotActivity;
import com.valrobex.base.dialog.BuyVipDialog;
import com.valrobex.base.dialog.ContentSavaDialog;
import com.valrobex.base.dialog.FileShareDialog;
import com.valrobex.base.dialog.PaperTestFunctionDialog;
import com.valrobex.base.dialog.TestFunctionDialog;
import com.valrobex.base.dialog.X5LoadDialog;
import com.valrobex.base.view.TabSwitch;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 13 pick an explicit case; every other value, negatives included, falls through
     * to onSecondTabClick.
     */
    public final int caseIndex;
    public final Object target;

    public ClickHandler(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (caseIndex) {
            case 0: onTranslateBackClick((TranslateActivity) target, it); break;
            case 1: onPickImageClick((CameraActivity) target, it); break;
            case 2: onRotateLeftClick((ActivityCameraToolsBinding) target, it); break;
            case 3: onRecognitionBackClick((RecognitionResultActivity) target, it); break;
            case 4: onCameraTipClick((CameraTipDialog) target, it); break;
            case 5: onConfirmPaymentClose((ConfirmPaymentDialog) target, it); break;
            case 6: onVipPageBackClose((VipPageBackDialog) target, it); break;
            case 7: onMapDepotConfirm((MapDepotActivity) target, it); break;
            case 8: onBuyVipClick((BuyVipDialog) target, it); break;
            case 9: onContentSaveClose((ContentSavaDialog) target, it); break;
            case 10: onFileShareClose((FileShareDialog) target, it); break;
            case 11: onPaperTestConfirm((PaperTestFunctionDialog) target, it); break;
            case 12: onTestFunctionConfirm((TestFunctionDialog) target, it); break;
            case 13: onX5LoadClick((X5LoadDialog) target, it); break;
            default: onSecondTabClick((TabSwitch) target, it); break;
        }
    }

    void onTranslateBackClick(final TranslateActivity activity, View view) {
        activity.finish();
    }

    void onPickImageClick(final CameraActivity activity, View view) {
        // The check, the request action and its follow-up all use this one list, so they all ask
        // about the same permission.
        List permissions = ListUtils.listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        PickImageAction action = new PickImageAction(activity);

        // If the permission is held, the picker runs at once. Otherwise a dialog appears whose
        // request action runs the same PickImageAction after the grant, and whose other action is
        // EmptyAction, so declining does nothing.
        if (PermissionChecker.hasPermissions(activity, permissions)) {
            action.invoke();
        } else {
            // The application-wide isEnabled flag is cleared before the dialog opens; nothing in
            // this handler sets it back.
            AppInitApplication.isEnabled = false;
            PermissionDialog dialog = new PermissionDialog(
                    activity,
                    new ToastPermissionRequestAction(
                            activity, "\u8be5\u529f\u80fd\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u662f\u5426\u524d\u5f80\u6388\u6743\uff1f",
                            permissions,
                            () -> (Unit) action.invoke()),
                    EmptyAction.INSTANCE);
            // The same message text goes to both the request action and the dialog.
            dialog.message = "\u8be5\u529f\u80fd\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u662f\u5426\u524d\u5f80\u6388\u6743\uff1f";
            dialog.show();
        }
    }

    void onRotateLeftClick(final ActivityCameraToolsBinding binding, View view) {
        //预览图向左翻转
        CropImageView cropImageView = binding.cropImageView;
        // Subtracting 90 turns the preview a quarter turn. For example, 0 becomes -90 and then
        // -180, because the value is not wrapped into 0..359 here.
        cropImageView.setRotatedDegrees(cropImageView.getRotatedDegrees() - 90);
    }

    void onRecognitionBackClick(final RecognitionResultActivity self, View view) {
        self.finish();
    }

    void onCameraTipClick(final CameraTipDialog dialog, View view) {
        // The dialog is closed before its confirm callback runs.
        dialog.dismiss();
        dialog.onConfirm.invoke();
    }

    void onConfirmPaymentClose(final ConfirmPaymentDialog dialog, View view) {
        dialog.dismiss();
    }

    void onVipPageBackClose(final VipPageBackDialog dialog, View view) {
        dialog.dismiss();
    }

    void onMapDepotConfirm(final MapDepotActivity activity, View view) {
        // With nothing selected, a toast is shown and the activity stays open.
        if (activity.selectedUris.isEmpty()) {
            ToastUtil.showToast(activity, "\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u5f20\u56fe\u7247");
            return;
        }
        final ArrayList<String> paths = new ArrayList<>();
        Iterator<Uri> it = activity.selectedUris.iterator();
        while (it.hasNext()) {
            // Each selected URI is resolved to a file path in the iteration order of selectedUris.
            paths.add(UriUtils.getPath(it.next()));
        }
        // When backChoice equals "backChoiceImageList", the paths go back to the caller with
        // result code 454 under "backChoiceKey". Any other value, null included, opens the
        // image-to-PDF screen, because areEqual compares without throwing on null.
        if (Intrinsics.areEqual(activity.backChoice, "backChoiceImageList")) {
            // hand the chosen image paths back to the caller
            Intent intent = new Intent();
            intent.putStringArrayListExtra("backChoiceKey", paths);
            activity.setResult(454, intent);
        } else {
            // The run state is set and the shared path list replaced before the next activity
            // starts, so this selection is already in place when it opens.
            CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
            ScannerApp.replacePathList(paths);
            activity.startActivity(new Intent(activity.getActivity(), DensityUtils.imageToPdfActivity));
        }
        // Both routes end by finishing this activity.
        activity.finish();
    }

    void onBuyVipClick(final BuyVipDialog dialog, View view) {
        dialog.dismiss();
        Intent intent = new Intent(dialog.getContext(), null);
        intent.putExtra("LOW_VIP_CLOSE_PAY", true);
        dialog.getContext().startActivity(intent);
    }

    void onContentSaveClose(final ContentSavaDialog dialog, View view) {
        dialog.dismiss();
    }

    void onFileShareClose(final FileShareDialog dialog, View view) {
        dialog.dismiss();
    }

    void onPaperTestConfirm(final PaperTestFunctionDialog dialog, View view) {
        // Here the callback runs before dismiss, the reverse of the order in onCameraTipClick.
        dialog.onConfirm.invoke();
        dialog.dismiss();
    }

    void onTestFunctionConfirm(final TestFunctionDialog dialog, View view) {
        dialog.onConfirm.invoke();
        // onDismiss is set to null between the confirm callback and dismiss, so the dismiss on
        // this path finds no listener there.
        dialog.onDismiss = null;
        dialog.dismiss();
    }

    void onX5LoadClick(final X5LoadDialog dialog, View view) {
        ((LoadingDialog) dialog.stateHolder.getValue()).showLoading();
        // Both loader settings map to Boolean.TRUE and are applied through initTbsSettings before
        // the environment init below.
        HashMap<String, Object> hashMap = new HashMap<>();
        Boolean bool = Boolean.TRUE;
        hashMap.put("use_speedy_classloader", bool);
        hashMap.put("use_dexloader_service", bool);
        QbSdk.initTbsSettings(hashMap);
        //非wifi网络情况下，是否允许下载内核
        QbSdk.setDownloadWithoutWifi(true);

        //x5内核初始化接口
        QbSdk.initX5Environment(ScannerApp.appContext, new X5PreInitCallback(dialog));

        //设置内核加载的监听器
        QbSdk.setTbsListener(new X5DownloadListener(dialog));

    }

    /**
     * changeUi is cleared before updateUi so the redraw uses the new value. The tab callback fires
     * only when one has been set.
     */
    void onSecondTabClick(final TabSwitch tabSwitch, View view) {
        tabSwitch.changeUi=false;
        tabSwitch.updateUi();

        TabSwitch.TabClickCallBack tabClickCallBack = tabSwitch.tabClickCallBack;
        if (tabClickCallBack!=null)tabClickCallBack.onSecondTabSelected();

    }
}
