/*
 * Routes clicks from many screens, dialogs and views through one View.OnClickListener. The
 * constructor stores a target object and an integer clickId. onClick switches on clickId, casts
 * target to the type that id expects, and runs that screen's action. Ids 0 to 13 each have their
 * own case, and every other id falls to the tab-switch branch. The id and the target's runtime
 * type must therefore be paired correctly at construction, or the cast throws ClassCastException.
 * Most branches only finish an activity or dismiss a dialog; the file-delete, VIP purchase and
 * save-succeeded branches carry most of the logic.
 */
package app.discern.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.LoginUtils;
import app.bootstrap.AppGlobals;
import app.bootstrap.AppInitApplication;
import checks.CheckUtils;
import app.click.CropTaskRunnable;
import app.files.MessageState;
import app.scanner.ScannerApp;
import share.ShareLauncher;
import payment.util.ImageStorage;
import app.util2.AppUtils;

import com.valrobex.androidscanner.databinding.ActivityCameraToolsBinding;
import com.valrobex.androidscanner.databinding.ActivityScanResultBinding;
import com.valrobex.androidscanner.databinding.FragmentToolsBinding;
import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.valrobex.androidscanner.moudle.main.NewFileFragment;
import com.valrobex.androidscanner.moudle.main.NewFileListAdapt;
import com.valrobex.androidscanner.moudle.main.NewFileViewModel;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;
import com.valrobex.androidscanner.moudle.main.model.ToolsVM;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.androidscanner.moudle.vip.dialog.VipPageBackDialog;
import com.valrobex.base.activity.MapDepotActivity;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.dialog.ContentSavaDialog;
import com.valrobex.base.dialog.FileShareDialog;
import com.valrobex.base.dialog.TestFunctionDialog;
import com.valrobex.base.dialog.X5LoadDialog;
import com.valrobex.base.view.DistinctWarnView;
import com.valrobex.base.view.TabSwitch;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.Iterator;
import java.util.LinkedList;

import me.goldze.mvvmhabit.base.BaseActivity;

/* Shared click listener; clickId selects which target and action to run. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; it is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int clickId;
    /**
     * Screen, dialog, view or binding the action runs on; its runtime type must match what the
     * branch for clickId casts to.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj;
        // Each case returns right after its action, so no branch falls through into the next one.
        switch (clickId) {
            case 0:
                // Closes the table recognition screen; checkParamNotNull rejects a null target
                // before finish is reached.
                Activity tableDiscernActivity = (TableDiscernActivity) target;
                CheckUtils.checkParamNotNull(tableDiscernActivity, "this$0");
                tableDiscernActivity.finish();
                return;
            case 1:
                NewFileFragment newFileFragment = (NewFileFragment) target;
                int defaultIndex = NewFileFragment.defaultIndex;
                CheckUtils.checkParamNotNull(newFileFragment, "this$0");
                // The adapter may be null or of another type; only a NewFileListAdapt gets the
                // delete below, and other adapters are just refreshed.
                RecyclerView.Adapter adapter = newFileFragment.getFileBinding().fileList.getAdapter();
                if (adapter instanceof NewFileListAdapt) {
                    LinkedList<MessageState.FileDataBean> linkedList = ((NewFileListAdapt) adapter).selectedFiles;
                    // With nothing selected, a toast says so and the method returns before any
                    // refresh.
                    if (!linkedList.isEmpty()) {
                        NewFileViewModel newFileViewModel = newFileFragment.fileViewModel;
                        // A missing view model is reported through throwUninitialized, and the
                        // throw null ends the branch so nothing below runs with a null model.
                        if (newFileViewModel == null) {
                            CheckUtils.throwUninitialized("fileViewModel");
                            throw null;
                        }
                        Iterator<MessageState.FileDataBean> it = linkedList.iterator();
                        CheckUtils.checkExpressionNotNull(it, "deleteList.iterator()");
                        // Deletes each selected file's stored record by its numeric id converted
                        // to long; for example, selected files with ids 5 and 9 lead to
                        // deleteRecord(5) and then deleteRecord(9).
                        while (it.hasNext()) {
                            Object next = it.next();
                            CheckUtils.checkExpressionNotNull(next, "iterator.next()");
                            MessageState.FileDataBean fileDataBean = (MessageState.FileDataBean) next;
                            ImageStorage imagesStore = newFileViewModel.imageStorage;
                            Number number = fileDataBean.disBean.id;
                            CheckUtils.checkExpressionNotNull(number, "data.disBean.id");
                            imagesStore.deleteRecord(number.longValue());
                        }
                        ((NewFileListAdapt) adapter).fileList.removeAll(linkedList);
                        linkedList.clear();
                    } else {
                        CheckUtils.showToast(newFileFragment, "没有选择删除项");
                        return;
                    }
                }
                if (adapter == null) {
                    return;
                }
                // One full refresh redraws the list after the removals; adapters of other types
                // also reach this line and are refreshed without deleting anything.
                adapter.notifyDataSetChanged();
                return;

            case 2:
                FragmentToolsBinding fragmentToolsBinding = (FragmentToolsBinding) target;
                int toolsDefault = ToolsFragment.defaultValue;
                ToolsVM toolsVM = fragmentToolsBinding.vm;
                // Resets the tools selection to index 0 via postValue, which may be called from
                // any thread; nothing happens if the binding has no view model or LiveData yet.
                if (toolsVM != null && (obj = toolsVM.selectedIndex) != null) {
                    ((MutableLiveData) obj).postValue(0);
                    return;
                }
                return;
            case 3:
                // Hides the info layout and shows the buttons.
                BaseActivity scanResultActivity = (ScanResultActivity) target;
                int scanDefault = ScanResultActivity.defaultValue;
                ((ActivityScanResultBinding) scanResultActivity.binding).infoLayout.setVisibility(View.GONE);
                ((ActivityScanResultBinding) scanResultActivity.binding).buttonLayout.setVisibility(View.VISIBLE);
                return;
            case 4:
                ActivityCameraToolsBinding activityCameraToolsBinding = (ActivityCameraToolsBinding) target;
                // The clicked view disables itself before the asynchronous crop starts, so
                // repeated taps cannot start a second crop from this button.
                view.setEnabled(false);
                activityCameraToolsBinding.cropImageView.getCroppedImageAsync();
                return;
            case 5:
                NewVipActivity newVipActivity = (NewVipActivity) target;
                int vipFlag = NewVipActivity.DEFAULT_INDEX;
                CheckUtils.checkParamNotNull(newVipActivity, "this$0");
                // Checks run in order: login first, then an active VIP, then the phone-binding
                // rule; each failed check shows a toast and stops before payment.
                if (LoginUtils.isLoggedIn()) {
                    if (LoginUtils.isVipValid()) {
                        AppUtils.postToastOnActivity(newVipActivity, "您已成为VIP，无需再次购买");
                    } else {
                        // On the one channel compared here, a user for whom isVipType holds is
                        // sent to BindPhoneActivity with a toast instead of reaching payment.
                        if (LoginUtils.isVipType()) {
                            AppGlobals appGlobals = AppGlobals.instance;
                            if (CheckUtils.isEqualTo(AppGlobals.getChannel(), "_vivo")) {
                                AppUtils.postToastOnActivity(newVipActivity, "请先绑定手机号后再支付");
                                newVipActivity.startActivity(BindPhoneActivity.class, null);
                                return;
                            }
                        }
                        // The global flag is cleared before startPayment, so it already reads
                        // false while the payment flow runs.
                        AppInitApplication.isEnabled = false;
                        newVipActivity.startPayment();
                    }
                } else {
                    // When not logged in, a toast asks the user to log in and LoginActivity is
                    // opened.
                    AppUtils.postToastOnActivity(newVipActivity, "请先登录");
                    newVipActivity.startActivity(new Intent(newVipActivity, LoginActivity.class));
                }
                return;
            case 6:
                VipPageBackDialog vipPageBackDialog = (VipPageBackDialog) target;
                int dialogDefault = VipPageBackDialog.DEFAULT_VALUE;
                CheckUtils.checkParamNotNull(vipPageBackDialog, "this$0");
                // Passes the dialog itself to its confirm callback; the dialog is not dismissed
                // here, so closing it is left to that callback.
                vipPageBackDialog.onConfirm.invoke(vipPageBackDialog);
                return;
            case 7:
                Activity mapDepotActivity = (MapDepotActivity) target;
                CheckUtils.checkParamNotNull(mapDepotActivity, "this$0");
                mapDepotActivity.finish();
                return;
            case 8:
                Activity saveSucceedActivity = (SaveSucceedActivity) target;
                String previousState = SaveSucceedActivity.state;
                CheckUtils.checkParamNotNull(saveSucceedActivity, "this$0");
                // The static state is set before the broadcast is sent, so any receiver that reads
                // it sees the new value.
                SaveSucceedActivity.state = "ok";
                Intent intent = new Intent();
                intent.setAction("com.sanren.androidsaomiaoyiMBroadcastValue");
                // The broadcast Intent carries only an action and no extras; the activity finishes
                // right after sending it.
                saveSucceedActivity.sendBroadcast(intent);
                saveSucceedActivity.finish();
                return;
            case 9:
                Dialog contentSavaDialog = (ContentSavaDialog) target;
                CheckUtils.checkParamNotNull(contentSavaDialog, "this$0");
                contentSavaDialog.dismiss();
                return;
            case 10:
                FileShareDialog fileShareDialog = (FileShareDialog) target;
                CheckUtils.checkParamNotNull(fileShareDialog, "this$0");
                // Shares the file at the dialog's filePath through its fileHelper, using the
                // dialog's context; the dialog stays open.
                ShareLauncher shareLauncher = fileShareDialog.fileHelper;
                Context context = fileShareDialog.getContext();
                CheckUtils.checkExpressionNotNull(context, "context");
                shareLauncher.launch(context, fileShareDialog.filePath);
                return;
            case 11:
                TestFunctionDialog testFunctionDialog = (TestFunctionDialog) target;
                CheckUtils.checkParamNotNull(testFunctionDialog, "this$0");
                testFunctionDialog.dismiss();
                return;
            case 12:
                X5LoadDialog x5LoadDialog = (X5LoadDialog) target;
                CheckUtils.checkParamNotNull(x5LoadDialog, "this$0");
                // The error callback is optional; when present it runs before the dismiss, and the
                // dialog is dismissed either way.
                Function0<Unit> onLoadError = x5LoadDialog.onLoadError;
                if (onLoadError != null) {
                    onLoadError.invoke();
                }
                x5LoadDialog.dismiss();
                return;
            case 13:
                DistinctWarnView distinctWarnView = (DistinctWarnView) target;
                CheckUtils.checkParamNotNull(distinctWarnView, "this$0");
                // Defers the CropTaskRunnable, built with the view and 18, by 300 ms on the main
                // handler instead of running it inside the click.
                ScannerApp.mainHandler.postDelayed(new CropTaskRunnable(distinctWarnView, 18), 300L);
                return;
            default:
                // Any id outside 0–13 lands here, so a TabSwitch target must be paired with such
                // an id.
                TabSwitch tabSwitch = (TabSwitch) target;
                int tabDefault = TabSwitch.DEFAULT_VALUE;
                CheckUtils.checkParamNotNull(tabSwitch, "this$0");
                // changeUi is set before updateUi so the redraw sees the new state; the callback,
                // when set, is told afterwards that the first tab was selected.
                tabSwitch.changeUi = true;
                tabSwitch.updateUi();
                TabSwitch.TabClickCallBack tabClickCallBack = tabSwitch.tabClickCallBack;
                if (tabClickCallBack != null) {
                    tabClickCallBack.onFirstTabSelected();
                    return;
                }
                return;
        }
    }

    /**
     * Arguments come target first, then clickId, which is the reverse of the field order above.
     */
    public ClickDispatcher(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }
}
