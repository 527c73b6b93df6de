/*
 * Routes a view click to one of many unrelated UI actions, chosen by the integer actionId fixed
 * when the handler is built. onClick casts the stored target to the type the chosen case expects
 * and then acts on it: closing activities and dialogs, running callbacks, toggling view state,
 * undoing a drawing stroke, validating an entered height, or checking storage permission before
 * running a pending action. The two permission cases share one pattern: check, run the pending
 * action at once if granted, otherwise show a PermissionDialog whose confirm action is built from
 * the message, the permission list and that pending action.
 */
package app.click;

import com.valrobex.androidscanner.R;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.bootstrap.AppInitApplication;
import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;
import app.feedback.ui.GalleryPickAction;
import callbacks.Callback2;
import kotlin.jvm.functions.Function0;
import app.listeners.ScanActionHandler;
import app.menu.click.DialogHolder;
import permission.PermissionChecker3;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Guideline;

import com.baidu.camera.ui.crop.ItemTestFunctionView;
import com.cx.tool.activity.ChoiceConversionPdfActivity;
import com.cx.tool.activity.ColorPickerActivity;
import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.activity.ImageBeWordActivity;
import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.databinding.ActivityAddTextBinding;
import com.cx.tool.dialog.FileShareDialog;
import com.cx.tool.dialog.LabelDialog;
import com.cx.tool.view.PaletteView;
import com.cx.tool.view.scan.SingleTouchView;
import com.cx.tool.widget.ActionBar;
import com.cx.translate.activity.MTranslateActivity;
import com.cx.translate.activity.PhotoTranslationActivity;
import com.ixravo.module_ruler.ui.activity.BankProofreadActivity;
import com.ixravo.module_ruler.ui.activity.CoinProofreadActivity;
import com.ixravo.module_ruler.ui.activity.RangingResultActivity;
import com.ixravo.module_ruler.ui.activity.RulerActivity;
import com.ixravo.module_ruler.ui.activity.RulerProofreadActivity;
import com.ixravo.module_ruler.ui.dialog.RangingErrorDialog;
import com.ixravo.module_ruler.ui.dialog.TallDialog;
import com.ixravo.module_ruler.widget.BankProofreadView;
import com.ixravo.module_ruler.widget.CoinProofreadView;
import com.ixravo.module_ruler.widget.MyRuleView;
import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.androidscanner.FeedBackActivity;
import com.valrobex.androidscanner.common.view.OperateLanaugerDialog;
import com.valrobex.androidscanner.databinding.ActivityScanResultBinding;
import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;
import com.valrobex.androidscanner.moudle.main.NewFileFragment;
import com.valrobex.androidscanner.moudle.main.NewFileViewModel;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.androidscanner.moudle.vip.dialog.ConfirmPaymentDialog;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.dialog.ContentSavaDialog;
import com.valrobex.base.dialog.FileEditDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction, so one handler always runs the same branch; 0 through 28 pick their
     * own case and every other value, negatives included, falls to the default FileEditDialog
     * branch.
     */
    public final int actionId;
    /**
     * Typed as Object; each branch casts it to its own expected type, so an actionId and target
     * that do not match fail with ClassCastException only when the click happens, not at
     * construction.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; the caller must pass a target whose type matches the
     * branch chosen by actionId.
     */
    public ViewClickHandler(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    // actionId selects which click action runs on the captured target
    @Override
    public final void onClick(View view) {
        // Every case returns or throws, so no branch falls through into the next one.
        switch (this.actionId) {
            case 0: {
                ItemTestFunctionView functionView = (ItemTestFunctionView) this.target;
                int testFlag = ItemTestFunctionView.TEST_FLAG;
                Context context = functionView.getContext();
                // A one-element mutable list holding MANAGE_EXTERNAL_STORAGE; the same list is
                // both checked here and handed to the request action, so both work on the same
                // permission.
                ArrayList permissions = new ArrayList(Collections.singleton(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
                // Wraps the function view as the pending action, run at once when access is
                // already held or handed to the dialog's confirm action otherwise.
                CropViewInvoker onGranted = new CropViewInvoker(functionView);
                // Kotlin's intrinsic check throws if getContext() returned null, before any
                // permission work starts.
                Intrinsics.checkNotNullParameter(context, "context");
                {
                    // Run directly when storage access is granted, otherwise ask for it first
                    boolean granted = PermissionChecker3.checkPermissions(context, permissions);
                    if (granted) {
                        onGranted.invoke();
                    } else {
                        // Clears the shared static flag before the dialog is shown; this branch
                        // does not set it back.
                        AppInitApplication.isEnabled = false;
                        // EmptyAction is the second action, and the message given to the request
                        // action is also copied onto the dialog itself on the next line.
                        PermissionDialog dialog = new PermissionDialog(context, new ToastPermissionRequestAction(context, "获取图片需要存储权限，是否前往授权？", permissions, onGranted), EmptyAction.INSTANCE);
                        dialog.message = "获取图片需要存储权限，是否前往授权？";
                        dialog.show();
                    }
                    return;
                }
            }
            case 1: {
                ChoiceConversionPdfActivity pdfActivity = (ChoiceConversionPdfActivity) this.target;
                String[] projection = ChoiceConversionPdfActivity.PROJECTION;
                Intrinsics.checkNotNullParameter(pdfActivity, "this$0");
                // Loads PDF files from one fixed folder under primary external storage, regardless
                // of which view was clicked.
                pdfActivity.loadPdfFiles("/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
                return;
            }
            case 2: {
                Activity colorPickerActivity = (ColorPickerActivity) this.target;
                int colorFlag = ColorPickerActivity.COLOR_FLAG;
                Intrinsics.checkNotNullParameter(colorPickerActivity, "this$0");
                // Closes the color picker with no result set here.
                colorPickerActivity.finish();
                return;
            }
            case 3: {
                ActivityAddTextBinding binding = (ActivityAddTextBinding) this.target;
                int labelFlag = ImageAddLabelActivity.LABEL_FLAG;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // Undoes the last stroke: it moves from the end of drawingList to the end of
                // redoList.
                PaletteView paletteView = binding.paletteView;
                int size = paletteView.drawingList.size();
                // An empty list makes the click do nothing, and the change listener is not called.
                if (size > 0) {
                    Object removed = paletteView.drawingList.remove(size - 1);
                    Intrinsics.checkNotNullExpressionValue(removed, "mDrawingList.removeAt(size - 1)");
                    PaletteView.Stroke stroke = (PaletteView.Stroke) removed;
                    // hasDrawing is cleared only when the removed stroke was the last one: with 3
                    // strokes index 2 is removed and the flag stays, with 1 stroke index 0 is
                    // removed and the flag goes false.
                    if (size == 1) {
                        paletteView.hasDrawing = false;
                    }
                    paletteView.redoList.add(stroke);
                    // The view is refreshed before the listener hears of the change, so onChanged
                    // sees the shortened list.
                    paletteView.refresh();
                    PaletteView.ChangeListener listener = paletteView.listener;
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
                return;
            }
            case 4: {
                Activity beWordActivity = (ImageBeWordActivity) this.target;
                int beWordFlag = ImageBeWordActivity.BE_WORD_FLAG;
                Intrinsics.checkNotNullParameter(beWordActivity, "this$0");
                beWordActivity.finish();
                return;
            }
            case 5: {
                SingleTouchView touchView = (SingleTouchView) this.target;
                int zeroConstant = ImageToPDFActivity.zeroConstant;
                // Only switches editing on; a view that is already editable is left as it is, so
                // repeated clicks never turn it off.
                if (!touchView.editable) {
                    touchView.setEditable(true);
                }
                return;
            }
            case 6: {
                FileShareDialog shareDialog = (FileShareDialog) this.target;
                int defaultFlag = FileShareDialog.defaultFlag;
                Intrinsics.checkNotNullParameter(shareDialog, "this$0");
                // areEqual is null-safe equality, so two null fields also count as equal and pick
                // "imageShare"; any mismatch picks "shouXSign".
                String shareType = Intrinsics.areEqual(shareDialog.shareTitle, shareDialog.shareAction) ? "imageShare" : "shouXSign";
                FileShareDialog.ShareListener listener = shareDialog.listener;
                // The listener is cast to ScanActionHandler, so any other ShareListener
                // implementation fails here with ClassCastException; a null listener makes the
                // click do nothing.
                if (listener != null) {
                    ((ScanActionHandler) listener).launchImagePicker(shareType);
                }
                return;
            }
            case 7: {
                LabelDialog labelDialog = (LabelDialog) this.target;
                int defaultValue = LabelDialog.defaultValue;
                Intrinsics.checkNotNullParameter(labelDialog, "this$0");
                labelDialog.dismiss();
                return;
            }
            case 8: {
                Function0 callback = (Function0) this.target;
                int noneFlag = ActionBar.NONE;
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                // Runs the callback captured with the handler; the null check before it throws if
                // none was supplied.
                callback.invoke();
                return;
            }
            case 9: {
                MTranslateActivity translateActivity = (MTranslateActivity) this.target;
                int noneFlag = MTranslateActivity.NONE;
                Intrinsics.checkNotNullParameter(translateActivity, "this$0");
                // pageIndex toggles between 1 and 2; any value other than 1, such as 0 or 3, is
                // treated like 2 and becomes 1.
                if (translateActivity.pageIndex == 1) {
                    // The guideline moves to 10% and the page-up icon shows; pageIndex has already
                    // changed if either uninitialized view throws below.
                    translateActivity.pageIndex = 2;
                    Guideline guideline = translateActivity.middleGuideline;
                    if (guideline != null) {
                        guideline.setGuidelinePercent(0.1f);
                        ImageView pageUpImageView = translateActivity.pageUpImageView;
                        if (pageUpImageView != null) {
                            pageUpImageView.setImageResource(R.mipmap.ic_page_up);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pageUpIv");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controlledLine");
                        throw null;
                    }
                } else {
                    // Back to page 1: the guideline returns to 50% and the page-down icon is
                    // shown.
                    translateActivity.pageIndex = 1;
                    Guideline guideline = translateActivity.middleGuideline;
                    if (guideline != null) {
                        guideline.setGuidelinePercent(0.5f);
                        ImageView pageUpImageView = translateActivity.pageUpImageView;
                        if (pageUpImageView != null) {
                            pageUpImageView.setImageResource(R.mipmap.ic_page_down);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pageUpIv");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controlledLine");
                        throw null;
                    }
                }
            }
            case 10: {
                Activity photoActivity = (PhotoTranslationActivity) this.target;
                int defaultMode = PhotoTranslationActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                photoActivity.finish();
                return;
            }
            case 11: {
                BankProofreadActivity bankActivity = (BankProofreadActivity) this.target;
                int defaultResult = BankProofreadActivity.defaultResult;
                Intrinsics.checkNotNullParameter(bankActivity, "this$0");
                // Flips the clicked view's selection and gives the right-hand width image the
                // opposite state: an unselected view becomes selected and the other image is
                // deselected.
                view.setSelected(!view.isSelected());
                ((ImageView) bankActivity.findViewCached(R.id.bank_width_right)).setSelected(!view.isSelected());
                ((BankProofreadView) bankActivity.findViewCached(R.id.bank_proofread_view)).setWidth(false);
                return;
            }
            case 12: {
                CoinProofreadActivity coinActivity = (CoinProofreadActivity) this.target;
                int coinFlag = CoinProofreadActivity.COIN_FLAG;
                Intrinsics.checkNotNullParameter(coinActivity, "this$0");
                // The result intent carries the value of the coin view's getUnitCMLength() under
                // "proofread_key".
                Intent intent = new Intent();
                intent.putExtra("proofread_key", ((CoinProofreadView) coinActivity.findViewCached(R.id.coin_proofread_view)).getUnitCMLength());
                // The result code is RESULT_CANCELED, so the caller has to read "proofread_key"
                // without relying on RESULT_OK.
                coinActivity.setResult(Activity.RESULT_CANCELED, intent);
                coinActivity.finish();
                return;
            }
            case 13: {
                Activity rangingActivity = (RangingResultActivity) this.target;
                int rangingFlag = RangingResultActivity.RANGING_FLAG;
                Intrinsics.checkNotNullParameter(rangingActivity, "this$0");
                rangingActivity.finish();
                return;
            }
            case 14: {
                RulerActivity rulerActivity = (RulerActivity) this.target;
                int defaultCode = RulerActivity.defaultCode;
                Intrinsics.checkNotNullParameter(rulerActivity, "this$0");
                MyRuleView ruleView = (MyRuleView) rulerActivity.findViewCached(R.id.rule_view);
                // Resets position to ten times scale plus baseOffset, e.g. scale 2 and baseOffset
                // 5 give 25, then scrolls by the negated final x of the scroller, so a final x of
                // 120 passes -120.
                ruleView.position = ruleView.scale * 10.0f + ruleView.baseOffset;
                ruleView.smoothScroll(-ruleView.scroller.getFinalX(), 0.0f);
                ruleView.updateOffset();
                // postInvalidate schedules a redraw and can be called from any thread; it runs
                // after the offset has been updated.
                ruleView.postInvalidate();
                return;
            }
            case 15: {
                Activity proofreadActivity = (RulerProofreadActivity) this.target;
                int proofreadFlag = RulerProofreadActivity.STABLE;
                Intrinsics.checkNotNullParameter(proofreadActivity, "this$0");
                proofreadActivity.finish();
                return;
            }
            case 16: {
                RangingErrorDialog errorDialog = (RangingErrorDialog) this.target;
                int zeroValue = RangingErrorDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(errorDialog, "this$0");
                // Dismisses first and then runs onCancel, the opposite order to the confirm
                // dialogs below, which run their callback before dismissing.
                errorDialog.dismiss();
                errorDialog.onCancel.invoke();
                return;
            }
            case 17: {
                TallDialog tallDialog = (TallDialog) this.target;
                int zeroValue = TallDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(tallDialog, "this$0");
                String heightText = ((EditText) tallDialog.findViewById(R.id.et_height)).getText().toString();
                // Only an empty field is rejected here. Text such as " " or "3000000000" passes
                // this check, is rejected by parseInt below with a toast, and the dialog stays
                // open.
                boolean isEmpty = heightText.length() == 0;
                if (isEmpty) {
                    // The dialog stays open so the height can be entered.
                    Toast.makeText(tallDialog.context, "身高不可为空", Toast.LENGTH_SHORT).show();
                } else {
                    int height;
                    try {
                        height = Integer.parseInt(heightText);
                    } catch (NumberFormatException e) {
                        Toast.makeText(tallDialog.context, "身高格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Any text parseInt accepts reaches onSelect, including "-5" or "+170", and
                    // the dialog closes only after the callback returns.
                    tallDialog.onSelect.invoke(height);
                    tallDialog.dismiss();
                }
                return;

            }
            case 18: {
                PermissionDialog permissionDialog = (PermissionDialog) this.target;
                int dialogFlag = PermissionDialog.DIALOG_FLAG;
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                // The confirm action runs before the dialog is dismissed; if it throws, the dialog
                // stays shown.
                permissionDialog.onConfirm.invoke();
                permissionDialog.dismiss();
                return;
            }
            case 19: {
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                int feedbackFlag = FeedBackActivity.FEEDBACK_FLAG;
                Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
                // An immutable single-element list; it is passed both to the check and to the
                // request action.
                List permissions = Collections.singletonList(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                // The gallery pick for the feedback page is the pending action, run at once when
                // access is already held.
                GalleryPickAction onGranted = new GalleryPickAction(feedBackActivity);
                {
                    // Run directly when storage access is granted, otherwise ask for it first
                    boolean granted = PermissionChecker3.checkPermissions(feedBackActivity, permissions);
                    if (granted) {
                        onGranted.invoke();
                    } else {
                        // Same shared static flag as the crop case; it is cleared before the
                        // dialog opens and not set back in this branch.
                        AppInitApplication.isEnabled = false;
                        PermissionDialog dialog = new PermissionDialog(feedBackActivity, new ToastPermissionRequestAction(feedBackActivity, "访问手机相册需要存储权限,是否前往授权？", permissions, onGranted), EmptyAction.INSTANCE);
                        dialog.message = "访问手机相册需要存储权限,是否前往授权？";
                        dialog.show();
                    }
                    return;
                }
            }
            case 20: {
                DialogHolder dialogHolder = (DialogHolder) this.target;
                AlertDialog alertDialog = dialogHolder.dialog;
                // A null dialog makes the click do nothing; hide runs before dismiss, and the
                // field is read again for the dismiss call.
                if (alertDialog != null) {
                    alertDialog.hide();
                    dialogHolder.dialog.dismiss();
                }
                return;
            }
            case 21: {
                Dialog languageDialog = (OperateLanaugerDialog) this.target;
                int defaultValue = OperateLanaugerDialog.defaultValue;
                // Unlike the other dialog cases, this one is both dismissed and cancelled, so a
                // cancel listener, if set, can also run.
                languageDialog.dismiss();
                languageDialog.cancel();
                return;
            }
            case 22: {
                Activity tableActivity = (TableDiscernActivity) this.target;
                int loadFlag = TableDiscernActivity.LOAD_FLAG;
                Intrinsics.checkNotNullParameter(tableActivity, "this$0");
                tableActivity.finish();
                return;
            }
            case 23: {
                NewFileFragment fileFragment = (NewFileFragment) this.target;
                int defaultIndex = NewFileFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fileFragment, "this$0");
                // fileViewModel is a lateinit property: when unset, the click throws
                // UninitializedPropertyAccessException instead of toggling.
                NewFileViewModel fileViewModel = fileFragment.fileViewModel;
                if (fileViewModel != null) {
                    fileViewModel.toggleListState();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fileViewModel");
                    throw null;
                }
            }
            case 24: {
                BaseActivity scanResultActivity = (ScanResultActivity) this.target;
                // The info layout appears and the button layout is removed from the layout.
                int defaultValue = ScanResultActivity.defaultValue;
                ((ActivityScanResultBinding) scanResultActivity.binding).infoLayout.setVisibility(View.VISIBLE);
                ((ActivityScanResultBinding) scanResultActivity.binding).buttonLayout.setVisibility(View.GONE);
                return;
            }
            case 25: {
                NewVipActivity vipActivity = (NewVipActivity) this.target;
                int vipFlag = NewVipActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                // For a trial VIP item only a toast is posted, built from the item name followed
                // by a fixed notice (stringPlus turns a null name into "null"); payData is left
                // unchanged, and any other item sets its quantity to 0.
                if (vipActivity.payData.vipItem.isTryVip()) {
                    String message = Intrinsics.stringPlus(vipActivity.payData.vipItem.getName(), "仅支持支付宝支付");
                    AppUtils.postToastOnActivity(vipActivity, message);
                    return;
                } else {
                    vipActivity.payData.setQuantity(0);
                    return;
                }
            }
            case 26: {
                ConfirmPaymentDialog paymentDialog = (ConfirmPaymentDialog) this.target;
                int defaultValue = ConfirmPaymentDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(paymentDialog, "this$0");
                // Runs onConfirm before dismissing, matching the permission dialog branch.
                paymentDialog.onConfirm.invoke();
                paymentDialog.dismiss();
                return;
            }
            case 27: {
                Activity saveSucceedActivity = (SaveSucceedActivity) this.target;
                String state = SaveSucceedActivity.state;
                Intrinsics.checkNotNullParameter(saveSucceedActivity, "this$0");
                saveSucceedActivity.finish();
                return;
            }
            case 28: {
                ContentSavaDialog saveDialog = (ContentSavaDialog) this.target;
                int defaultMode = ContentSavaDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(saveDialog, "this$0");
                saveDialog.dismiss();
                // The dialog is dismissed before resultCallback runs; its Boolean result is
                // unboxed and discarded, so a null return would throw NullPointerException.
                saveDialog.resultCallback.invoke().booleanValue();
                return;
            }
            default: {
                // Reached by every actionId not listed above, not only one value, so an unexpected
                // id closes whatever FileEditDialog target it was given or fails on the cast.
                FileEditDialog editDialog = (FileEditDialog) this.target;
                int editFlag = FileEditDialog.EDIT_FLAG;
                Intrinsics.checkNotNullParameter(editDialog, "this$0");
                editDialog.dismiss();
                return;
            }
        }
    }
}
