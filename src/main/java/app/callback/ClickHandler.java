/*
 * Dispatches a View click to one of fifteen screen actions chosen by the kind given at
 * construction; kinds 0 to 14 each have a case and any other value falls to the language-picker
 * branch. Each case casts target and payload to the types it expects, so a handler built with a
 * mismatched pair fails with ClassCastException only when clicked. The fields are final and set
 * once, so one instance always runs the same action on the same objects.
 */
package app.callback;

import com.valrobex.androidscanner.R;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.bootstrap.AppInitApplication;
import app.camera.handlers.BitmapSaveAction;
import app.cardtype.CardType;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import app.popup.LoadingDialog;
import app.translate.ui.LoginResultHandler;
import app.files.FileUtils2;
import permission.PermissionChecker3;
import ui.task.TaskRunnable2;

import com.cx.tool.activity.CreateIndentPhotoActivity;
import com.cx.tool.activity.EnhanceResultActivity;
import com.cx.tool.activity.FileReduceBodyActivity;
import com.cx.tool.activity.FormatConversionActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.activity.ImageEnhanceActivity;
import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.databinding.ActivityCreateIdentificationBinding;
import com.cx.tool.databinding.ActivityEnhanceResultBinding;
import com.cx.tool.databinding.ActivityImageEnhanceBinding;
import com.cx.tool.databinding.ActivityPhotoAddTextBinding;
import com.cx.translate.activity.PhotoTranslationActivity;
import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.androidscanner.ad.AgreementDialog;
import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.common.view.OperateTxtMenuDialog;
import com.valrobex.androidscanner.databinding.ActivityRecognitionResultBinding;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.dialog.WordDiscernLanguageDialog;
import com.valrobex.base.fragment.Camera2Fragment;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; {@code kind} selects the action and
 * {@code target}/{@code payload} carry the objects that action works on.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; 0 to 14 pick a case and any other value, negatives
     * included, runs the default language-picker branch. For example, kind 3 with a
     * FileReduceBodyActivity target and a path payload shares that file as a PDF.
     */
    public final int kind;
    /**
     * First object the chosen case works on, usually an activity, binding, dialog or adapter; its
     * expected type depends on kind.
     */
    public final Object target;
    /**
     * Second object for the case, such as a binding, bitmap, path, class or String array; it is
     * checked for null in case 3, and only there does null lead to doing nothing.
     */
    public final Object payload;

    /**
     * Kind comes last in the arguments; nothing is validated here, so a wrong type only shows up
     * at click time.
     */
    public ClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        // Flash state written back in case 7; it starts true and is cleared only on the branch
        // that turns the flash off.
        boolean newState = true;
        switch (kind) {
            case 0: {
                ActivityCreateIdentificationBinding binding = (ActivityCreateIdentificationBinding) this.target;
                CreateIndentPhotoActivity activity = (CreateIndentPhotoActivity) this.payload;
                int requestCode = CreateIndentPhotoActivity.REQUEST_CODE;
                // These Kotlin intrinsic checks throw at once if the captured binding or activity
                // is null, before any view is touched; a null first colorBg entry fails the
                // expression check instead of setting a colour.
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImageView imageView = binding.colorView;
                Object obj = activity.colorBg.get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "colorBg[0]");
                imageView.setBackgroundColor(((Number) obj).intValue());
                return;
            }
            case 1: {
                EnhanceResultActivity activity = (EnhanceResultActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                int requestCode = EnhanceResultActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Hands four callbacks to startEnhanceFlow: an update task, the enhance step for
                // the captured bitmap, a finish action that toasts, dismisses the progress dialog
                // and closes the screen, and a save task; when each one runs is up to
                // startEnhanceFlow.
                activity.startEnhanceFlow(new EnhanceResultUpdateTask(activity), new EnhanceBitmapAction(activity, bitmap), new FinishEnhanceResultAction(activity), new EnhanceResultSaveTask(activity));
                return;
            }
            case 2: {
                EnhanceResultActivity activity = (EnhanceResultActivity) this.target;
                ActivityEnhanceResultBinding binding = (ActivityEnhanceResultBinding) this.payload;
                int requestCode = EnhanceResultActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // Selection is cleared first so that the tab view is the one left selected when
                // the selected and unselected icons are applied.
                activity.resetSelection();
                binding.tabView.setSelected(true);
                activity.setTabStyle(R.mipmap.tab_option_selected, R.mipmap.tab_unselected);
                return;
            }
            case 3: {
                MBaseActivity activity = (FileReduceBodyActivity) this.target;
                String path = (String) this.payload;
                int requestCode = FileReduceBodyActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Context context = activity.getActivity();
                Intrinsics.checkNotNullParameter(context, "context");
                // A null path does nothing; otherwise the file becomes a content URI from the
                // provider whose authority is the package name plus .fileprovider, and
                // getUriForFile throws if no provider is declared for that authority.
                if (path != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uriForFile = FileProvider.getUriForFile(context, Intrinsics.stringPlus(context.getPackageName(), ".fileprovider"), new File(path));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Read plus write URI permission lets the receiving app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    // The MIME type is always PDF whatever the file holds, and the chooser lets
                    // the user pick the receiving app.
                    intent.setType("application/pdf");
                    context.startActivity(Intent.createChooser(intent, "Share"));
                }
                return;
            }
            case 4: {
                FormatConversionActivity activity = (FormatConversionActivity) this.target;
                Class cls = (Class) this.payload;
                int requestCode = FormatConversionActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(cls, "$objClass");
                // Opens the screen class passed as payload with one extra, PDF_TOOL_KEY, set to a
                // fixed tool label.
                MBaseActivity.startActivityWithExtras(activity, cls, MapsKt.mapOf(new Pair<>("PDF_TOOL_KEY", "PDF转Excel")), null, 4, null);
                return;
            }
            case 5: {
                ActivityPhotoAddTextBinding binding = (ActivityPhotoAddTextBinding) this.target;
                ImageAddTextActivity activity = (ImageAddTextActivity) this.payload;
                int defaultIndex = ImageAddTextActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A new text item is added to the picture before the edit layout is shown.
                binding.actionView.addText();
                activity.showEditLayout();
                return;
            }
            case 6: {
                ImageEnhanceActivity activity = (ImageEnhanceActivity) this.target;
                ActivityImageEnhanceBinding binding = (ActivityImageEnhanceBinding) this.payload;
                int requestCode = ImageEnhanceActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // State is reset before option index 3 is stored and the tab marked selected, so
                // the new choice is applied on top of a cleared state.
                activity.resetEnhanceState();
                activity.selectedOption = 3;
                binding.tabView.setSelected(true);
                return;
            }
            case 7: {
                PhotoTranslationActivity activity = (PhotoTranslationActivity) this.target;
                ImageView imageView = (ImageView) this.payload;
                int defaultMode = PhotoTranslationActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // isProcessing acts here as the flash-on flag: true turns the flash off with mode
                // 0 and stores false, false switches to torch mode and stores true. Starting from
                // false, two clicks give torch on and then off.
                if (activity.isProcessing) {
                    Camera2Fragment cameraFragment = activity.cameraFragment;
                    // cameraFragment is late-initialised; a click before it is set throws the
                    // uninitialised-property exception instead of touching the camera.
                    if (cameraFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraFragment");
                        throw null;
                    }
                    SparseIntArray orientations = Camera2Fragment.ORIENTATIONS;
                    cameraFragment.setFlashMode(0);
                    imageView.setImageResource(R.mipmap.flash_off);
                    newState = false;
                } else {
                    Camera2Fragment cameraFragment = activity.cameraFragment;
                    if (cameraFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraFragment");
                        throw null;
                    }
                    cameraFragment.setFlashMode(Camera2Fragment.flashTorchMode);
                    imageView.setImageResource(R.mipmap.flash_on);
                }
                activity.isProcessing = newState;
                return;
            }
            case 8: {
                PhotoTranslationActivity activity = (PhotoTranslationActivity) this.target;
                View view = (View) this.payload;
                int defaultMode = PhotoTranslationActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Redraws the recognised text blocks over the captured bitmap using the current
                // maskVisible value, then picks the button background from that same value; this
                // case does not change maskVisible itself.
                activity.drawTextOverlay(activity.textBlocks, activity.capturedBitmap, activity.maskVisible);
                view.setBackgroundResource(activity.maskVisible ? R.drawable.bg_mask_on : R.drawable.bg_mask_off);
                return;
            }
            case 9: {
                Function1 action = (Function1) this.target;
                AgreementDialog dialog = (AgreementDialog) this.payload;
                int flag = AgreementDialog.STABILITY;
                Intrinsics.checkNotNullParameter(action, "$unit");
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Passes the dialog to the caller-supplied callback, so whatever that callback
                // does runs with the dialog that was clicked.
                action.invoke(dialog);
                return;
            }
            case 10: {
                Dialog dialog = (OperateMenuDialog) this.target;
                OperateMenuDialog.MenuListener menuListener = (OperateMenuDialog.MenuListener) this.payload;
                int defaultValue = OperateMenuDialog.defaultValue;
                Objects.requireNonNull(dialog);
                // Reports item 5 to the listener before the dialog is dismissed and cancelled;
                // requireNonNull guards only the dialog, not the listener.
                menuListener.onItemSelected(5);
                dialog.dismiss();
                dialog.cancel();
                return;
            }
            case 11: {
                OperateTxtMenuDialog dialog = (OperateTxtMenuDialog) this.target;
                FileBean fileBean = (FileBean) this.payload;
                // Opens the file at the bean's stored path with the dialog's context, then closes
                // the dialog; the path is not checked for existence here.
                FileUtils2.openFile(dialog.context, new File(fileBean.getFilePath()));
                dialog.dismiss();
                dialog.cancel();
                return;
            }
            case 12: {
                RecognitionResultActivity activity = (RecognitionResultActivity) this.target;
                ActivityRecognitionResultBinding binding = (ActivityRecognitionResultBinding) this.payload;
                int defaultIndex = RecognitionResultActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Needs all-files storage access: if it is already granted the save runs at once,
                // otherwise a permission dialog is shown whose request action is given a lambda
                // that runs the same save, with EmptyAction as its other action.
                List permissions = CollectionsKt.listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                BitmapSaveAction saveAction = new BitmapSaveAction(activity, binding);
                if (PermissionChecker3.hasPermissions(activity, permissions)) {
                    saveAction.invoke();
                    return;
                }
                // The application-wide isEnabled flag is cleared before the dialog opens, and
                // nothing in this case sets it back.
                AppInitApplication.isEnabled = false;
                // The same prompt string is given to the request action and set as the dialog
                // message.
                PermissionDialog permissionDialog = new PermissionDialog(activity, new ToastPermissionRequestAction(activity, "该功能需要存储权限，是否前往授权？", permissions, () -> (Unit) saveAction.invoke()), EmptyAction.INSTANCE);
                permissionDialog.message = "该功能需要存储权限，是否前往授权？";
                permissionDialog.show();
                return;
            }
            case 13: {
                Button button = (Button) this.target;
                Activity activity = (SaveSucceedActivity) this.payload;
                String state = SaveSucceedActivity.state;
                Intrinsics.checkNotNullParameter(button, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Sets the shared camera view model's run state before the camera screen starts
                // with the UseCamera extra, then finishes this screen so Back does not return to
                // it.
                CameraViewModel.instance.setRunState(CardType.DanZhangTake);
                Intent intent = new Intent(button.getContext(), Camera2Activity.class);
                intent.putExtra("UseCamera", "文件扫描");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 14: {
                SaveSucceedActivity activity = (SaveSucceedActivity) this.target;
                String fileName = (String) this.payload;
                String state = SaveSucceedActivity.state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(fileName, "$fileName");
                ((LoadingDialog) activity.helperLazy.getValue()).show();
                new Thread(new TaskRunnable2(activity, fileName, 11)).start();
                return;
            }
            default: {
                // Language row click: payload[0] is the language type and payload[1] the display
                // text, so the array needs at least two entries. With no callback registered the
                // click does nothing; otherwise the callback is cast to LoginResultHandler and its
                // target and arg serve as the ImageCutActivity and its label view.
                WordDiscernLanguageDialog.LanguageAdapter adapter = (WordDiscernLanguageDialog.LanguageAdapter) this.target;
                String[] language = (String[]) this.payload;
                WordDiscernLanguageDialog.Callback2 languageCallback = adapter.dialog.languageCallback;
                if (languageCallback != null) {
                    String text = language[1];
                    String languageType = language[0];
                    LoginResultHandler handler = (LoginResultHandler) languageCallback;
                    ImageCutActivity activity = (ImageCutActivity) handler.target;
                    TextView languageView = (TextView) handler.arg;
                    int defaultIndex = ImageCutActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Stores the type, shows the text in the label and closes the activity's
                    // language dialog, in that order.
                    activity.languageType = languageType;
                    languageView.setText(text);
                    activity.getLanguageDialog().dismiss();
                    return;
                }
                return;
            }
        }
    }
}
