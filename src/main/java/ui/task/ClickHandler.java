/*
 * Routes a view click to one of 29 numbered behaviours, or a default, chosen by an integer fixed
 * at construction, so one listener class serves many screens and dialogs. Each branch casts the
 * stored target to the type it expects, so the number and the target must be paired correctly or
 * the click throws ClassCastException. Most branches finish an activity, dismiss a dialog, fire a
 * listener or start another activity. A few check storage permission, share a file, or hand work
 * to a background runner or coroutine. No state changes between clicks apart from what the
 * branches themselves touch.
 */
package ui.task;

import coroutine.DipConverter;
import coroutine.DispatcherRegistry;
import coroutine.AppScope;

import enhance.Holder;
import worker.TaskRunner;
import launcher.DensityUtils;
import dispatch.IoDispatcher;
import permission.PermissionChecker3;
import callbacks.Callback2;
import kotlin.Unit;
import app.bootstrap.AppInitApplication;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import app.discern.ui.ShareCardDocCoroutine;
import callback.ResultCallback;
import app.menu.click.DialogHolder;
import app.listeners.ScanActionHandler;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.cx.tool.activity.ChoiceConversionPdfActivity;
import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.activity.ImageBeWordActivity;
import com.cx.tool.activity.ImageEnhanceActivity;
import com.cx.tool.activity.IndentPhotoActivity;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.adapt.scan.FileScanAdapt;
import com.cx.tool.dialog.FileShareDialog;
import com.cx.tool.dialog.LabelDialog;
import com.cx.tool.dialog.NoEmbezzleDialog;
import com.cx.tool.dialog.UpFileNameDialog;
import com.ixravo.module_ruler.ui.activity.BankProofreadActivity;
import com.ixravo.module_ruler.ui.activity.CalibrationActivity;
import com.ixravo.module_ruler.ui.activity.RangingActivity;
import com.ixravo.module_ruler.ui.activity.RangingResultActivity;
import com.ixravo.module_ruler.ui.activity.RulerByARCode;
import com.ixravo.module_ruler.ui.activity.RulerProofreadActivity;
import com.ixravo.module_ruler.ui.dialog.RangingErrorDialog;
import com.ixravo.module_ruler.ui.fragment.RangingHelpFragment1;
import com.ixravo.module_ruler.widget.RulerProofreadView;
import com.elmemex.base.baseclass.BaseActivity2;
import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.ad.AgreementContentActivity;
import com.valrobex.androidscanner.ad.CompleteAdActivity;
import com.valrobex.androidscanner.ad.ui.BackDialog;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.common.view.OperateTxtMenuDialog;
import com.valrobex.androidscanner.discern.activity.CardDiscernActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 through 28 have their own cases, and every other value,
     * negatives included, falls to the card-discern default.
     */
    public final int caseId;
    /**
     * The object the chosen branch acts on, which is an activity, dialog, fragment, adapter,
     * holder or callback depending on caseId; every branch throws if it is null, through
     * requireNonNull, checkNotNullParameter or the first member access.
     */
    public final Object target;

    /**
     * Stores the pair without validation, so a mismatch between caseId and target type only shows
     * up as a ClassCastException on the first click.
     */
    public ClickHandler(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Arrow-form cases do not fall through, so exactly one branch runs per click.
        switch (caseId) {
            case 0 -> {
                MCameraActivity host = (MCameraActivity) target;
                int cameraCode = MCameraActivity.DEFAULT_MODE;
                Objects.requireNonNull(host);
                // The one-element list is shared by the permission check and the request action,
                // so both test the same permission.
                ArrayList list = new ArrayList<>(Collections.singleton(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
                ImagePickCallback pickCallback = new ImagePickCallback(host);
                // If access is already held, the picker callback runs at once; otherwise the same
                // list and callback are handed to the request action, with EmptyAction as the
                // dialog's other action.
                if (PermissionChecker3.hasPermissions(host, list)) {
                    pickCallback.invoke();
                } else {
                    // Clears the static AppInitApplication.isEnabled flag before the permission
                    // prompt; this handler never sets it back.
                    AppInitApplication.isEnabled = false;
                    PermissionDialog dialog = new PermissionDialog(host,
                            new ToastPermissionRequestAction(host, "获取图片需要存储权限，是否前往授权？", list, pickCallback),
                            EmptyAction.INSTANCE);
                    // The message is set to the same text given to the request action, before
                    // show() displays the dialog.
                    dialog.message = "获取图片需要存储权限，是否前往授权？";
                    dialog.show();
                }
            }
            case 1 -> {
                ChoiceConversionPdfActivity host = (ChoiceConversionPdfActivity) target;
                String[] strArr = ChoiceConversionPdfActivity.PROJECTION;
                // Intrinsics.checkNotNullParameter throws if its argument is null; most later
                // branches repeat this guard on their host.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                // GET_CONTENT with the PDF MIME type and the openable category limits the picker
                // to PDF documents that can be opened as a stream; the choice returns to the
                // host's onActivityResult under host.requestCode.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                host.startActivityForResult(intent, host.requestCode);
            }
            case 2 -> {
                Activity imageAddLabelActivity = (ImageAddLabelActivity) target;
                int i = ImageAddLabelActivity.LABEL_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageAddLabelActivity, "this$0");
                imageAddLabelActivity.finish();
            }
            case 3 -> {
                Activity imageAddTextActivity = (ImageAddTextActivity) target;
                int i2 = ImageAddTextActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageAddTextActivity, "this$0");
                imageAddTextActivity.finish();
            }
            case 4 -> {
                ImageBeWordActivity host = (ImageBeWordActivity) target;
                int i4 = ImageBeWordActivity.DEFAULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                String filePath = host.filePath;
                // A null filePath means there is nothing to share, and the click then does
                // nothing.
                if (filePath != null) {
                    Context context = host.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    // The content URI authority is the package name plus ".fileprovider", so
                    // package a.b gives a.b.fileprovider; FileProvider.getUriForFile throws
                    // IllegalArgumentException if the file lies outside the paths that provider is
                    // configured to serve.
                    intent2.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, kotlin.jvm.internal.Intrinsics.stringPlus(context.getPackageName(), ".fileprovider"), new File(filePath)));
                    intent2.setType("application/msword");
                    // The chooser titled Share lets the user pick the receiving app for the stream
                    // typed as application/msword.
                    context.startActivity(Intent.createChooser(intent2, "Share"));
                }
            }
            case 5 -> {
                ImageEnhanceActivity host = (ImageEnhanceActivity) target;
                int enhanceCode = ImageEnhanceActivity.ENHANCE_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                // Creates the shared Holder on the first click and reuses it on later ones.
                if (Holder.instance == null) {
                    Holder.instance = new Holder();
                }
                Holder holder = Holder.instance;
                // The progress dialog is shown before the runnable is queued, so it is already
                // visible while TaskRunner processes the image.
                host.getProgressDialog().message = "修复中,大概需要10-60秒";
                host.getProgressDialog().show();
                TaskRunner.execute(new ImageTaskRunnable(host, holder, 3));
            }
            case 6 -> {
                IndentPhotoActivity host = (IndentPhotoActivity) target;
                int i5 = IndentPhotoActivity.INDENT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                host.showPreview();
            }
            case 7 -> {
                // The adapter's listener must be a FileScannerActivity, because any other
                // ScanCallback implementation throws ClassCastException here; the result is
                // reported as true with an empty string.
                FileScanAdapt.ScanCallback listener = ((FileScanAdapt) target).listener;
                ((FileScannerActivity) listener).onScanResult(Boolean.valueOf(true), "");
            }
            case 8 -> {
                FileShareDialog host = (FileShareDialog) target;
                int shareType = FileShareDialog.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "this$0");
                // Null-safe equality picks the share name: when shareTitle equals shareAction,
                // including when both are null, the name is textShare, otherwise it is xCeSign.
                String shareName = kotlin.jvm.internal.Intrinsics.areEqual(host.shareTitle, host.shareAction) ? "textShare" : "xCeSign";
                FileShareDialog.ShareListener shareListener = host.listener;
                // Without a listener the click is ignored; a listener that is not a
                // ScanActionHandler throws ClassCastException.
                if (shareListener != null) {
                    ((ScanActionHandler) shareListener).launchImagePicker(shareName);
                }
            }
            case 9 -> {
                LabelDialog labelDialog = (LabelDialog) target;
                int labelCode = LabelDialog.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(labelDialog, "this$0");
                // The dialog closes before onConfirm runs; listener is not null-checked, so it
                // must be set before the dialog can be clicked.
                labelDialog.dismiss();
                labelDialog.listener.onConfirm();
            }
            case 10 -> {
                NoEmbezzleDialog noEmbezzleDialog = (NoEmbezzleDialog) target;
                int embezzleCode = NoEmbezzleDialog.DEFAULT_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(noEmbezzleDialog, "this$0");
                // Parses an opaque ARGB hex color and passes it to submitReason.
                noEmbezzleDialog.submitReason(Color.parseColor("#FFFBBD11"));
            }
            case 11 -> {
                Dialog upFileNameDialog = (UpFileNameDialog) target;
                int fileNameCode = UpFileNameDialog.DEFAULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upFileNameDialog, "this$0");
                upFileNameDialog.dismiss();
            }
            case 12 -> {
                // Here the target is the callback itself; it is invoked with no arguments and its
                // return value is discarded.
                Callback2 callBack = (Callback2) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callBack, "$callBack");
                callBack.invoke();
            }
            case 13 -> {
                Activity host1 = (BankProofreadActivity) target;
                int defaultResult = BankProofreadActivity.defaultResult;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host1, "this$0");
                host1.finish();
            }
            case 14 -> {
                FragmentActivity host1 = (CalibrationActivity) target;
                int calibrationCode = CalibrationActivity.CALIBRATION_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host1, "this$0");
                // The proofreading screen's result comes back to CalibrationActivity's
                // onActivityResult tagged with request code 2.
                host1.startActivityForResult(new Intent(host1, BankProofreadActivity.class), 2);
            }
            case 15 -> {
                Activity activity = (RangingActivity) target;
                SparseIntArray rangingCodes = RangingActivity.scaleCache;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            case 16 -> {
                Activity activity = (RangingResultActivity) target;
                int i7 = RangingResultActivity.RESULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            case 17 -> {
                RulerByARCode rulerByARCode = (RulerByARCode) target;
                int i8 = RulerByARCode.STABLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rulerByARCode, "this$0");
                // With no callback registered the click has no effect; otherwise only onLoading is
                // signalled.
                ResultCallback resultCallback = rulerByARCode.callback;
                if (resultCallback != null) {
                    resultCallback.onLoading();
                }
            }
            case 18 -> {
                RulerProofreadActivity rulerProofreadActivity = (RulerProofreadActivity) target;
                int i9 = RulerProofreadActivity.STABLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rulerProofreadActivity, "this$0");
                Intent intent3 = new Intent();
                // The view with id layout_proofread_content must be a RulerProofreadView, and its
                // getUnitCMLength value is returned under the key proofread_key.
                intent3.putExtra("proofread_key", ((RulerProofreadView) rulerProofreadActivity.findViewCached(R.id.layout_proofread_content)).getUnitCMLength());
                // The result code is RESULT_CANCELED, so the caller must read the extra without
                // requiring RESULT_OK.
                rulerProofreadActivity.setResult(Activity.RESULT_CANCELED, intent3);
                rulerProofreadActivity.finish();
            }
            case 19 -> {
                RangingErrorDialog rangingErrorDialog = (RangingErrorDialog) target;
                int i10 = RangingErrorDialog.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rangingErrorDialog, "this$0");
                rangingErrorDialog.dismiss();
                // Dismisses the dialog first and only then runs the onConfirm action.
                rangingErrorDialog.onConfirm.invoke();
            }
            case 20 -> {
                RangingHelpFragment1 rangingHelpFragment = (RangingHelpFragment1) target;
                int i11 = RangingHelpFragment1.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rangingHelpFragment, "this$0");
                // A fragment without a listener ignores the click.
                Callback2<?> callback2 = rangingHelpFragment.listener;
                if (callback2 != null) {
                    callback2.invoke();
                }
            }
            case 21 -> {
                Activity activity = (BaseActivity2) target;
                int i12 = BaseActivity2.DEFAULT_STATUS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            case 22 -> {
                PermissionDialog permissionDialog = (PermissionDialog) target;
                int permissionCode = PermissionDialog.DIALOG_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                // onConfirm runs while the dialog is still showing and is dismissed only
                // afterwards, the reverse of the LabelDialog and RangingErrorDialog order.
                permissionDialog.onConfirm.invoke();
                permissionDialog.dismiss();
            }
            case 23 -> {
                AgreementContentActivity host1 = (AgreementContentActivity) target;
                int agreementCode = AgreementContentActivity.AGREEMENT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host1, "this$0");
                // Back navigation uses up web history before leaving: after one link has been
                // followed, the first click returns to the previous page and the second finishes
                // the activity.
                if (host1.getBinding().contentWebView.canGoBack()) {
                    host1.getBinding().contentWebView.goBack();
                } else {
                    host1.finish();
                }
            }
            case 24 -> {
                CompleteAdActivity completeAdActivity = (CompleteAdActivity) target;
                View[] viewArr = CompleteAdActivity.zeroFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completeAdActivity, "this$0");
                completeAdActivity.finish();
            }
            case 25 -> {
                BackDialog backDialog = (BackDialog) target;
                int defaultFlags = BackDialog.defaultFlags;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backDialog, "this$0");
                backDialog.dismiss();
            }
            case 26 -> {
                DialogHolder holder = (DialogHolder) target;
                Context context = holder.preview;
                // The VIP screen is started from the holder's context before any dialog is closed;
                // if no dialog exists, starting the activity is the only effect.
                context.startActivity(new Intent(context, (Class<?>) NewVipActivity.class));
                AlertDialog alertDialog = holder.dialog;
                if (alertDialog != null) {
                    alertDialog.hide();
                    holder.dialog.dismiss();
                }
            }
            case 27 -> {
                OperateMenuDialog operateMenuDialog = (OperateMenuDialog) target;
                int i13 = OperateMenuDialog.defaultValue;
                operateMenuDialog.dismiss();
                operateMenuDialog.cancel();
            }
            case 28 -> {
                OperateTxtMenuDialog operateTxtMenuDialog = (OperateTxtMenuDialog) target;
                int i14 = OperateTxtMenuDialog.defaultValue;
                operateTxtMenuDialog.dismiss();
                operateTxtMenuDialog.cancel();
            }
            default -> {
                // Any caseId not matched above lands here, so a wrong number reaches this branch
                // and fails the cast unless target is a CardDiscernActivity.
                CardDiscernActivity cardDiscernActivity = (CardDiscernActivity) target;
                int discernCode = CardDiscernActivity.DISCERN_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardDiscernActivity, "this$0");
                DipConverter dispatcher = DispatcherRegistry.dispatcher;
                // Hands a new ShareCardDocCoroutine for this activity to the launch helper,
                // together with AppScope.INSTANCE and IoDispatcher.dispatcher.
                DensityUtils.launch$default(AppScope.INSTANCE, IoDispatcher.dispatcher, 0, new ShareCardDocCoroutine(cardDiscernActivity, null), 2, null);
            }
        }
    }
}
