/*
 * Dispatcher whose behaviour is chosen by an integer action code fixed at construction, with the
 * untyped target cast to whatever that branch needs. call() toggles a file item's selection,
 * deletes every selected file and reloads the list, or marks a payment screen as loading and
 * records an analytics event. deliver(String) applies a JSON text response to the scan result
 * screen.
 */
package ui.task;

import android.view.View;
import android.util.Log;

import com.ixravo.module_ruler.widget.MyRuleView;
import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.databinding.ActivityScanResultBinding;
import com.valrobex.androidscanner.moudle.main.model.FileVM;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import items.ItemViewModel;
import app.db.EntityDao;
import app.scanner.ScannerApp;
import app.task.VoidTask;
import callback.bridge.TextCallback;
import handlers.ActionHandler;
import json.JsonUtil;
import items.FileItemVM;
import scheduler.TaskScheduler;
import util.StringHelper;

public final class ScanActionDispatcher implements ActionHandler.Action, MyRuleView.RuleListener, VoidTask, TextCallback, TaskScheduler.TaskRunnable {
    /**
     * Picks the branch of call(); codes 3 and 4 have their own cases and every other value falls
     * to the default case.
     */
    public final int actionId;
    /**
     * Cast to FileItemVM, FileVM or VipViewModule in call() and to ScanResultActivity in
     * deliver(); a mismatched type throws ClassCastException.
     */
    public final Object target;

    public ScanActionDispatcher(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void call() {
        boolean checked = true;
        switch (this.actionId) {
            case 3:
                // toggle the item's selection status
                FileItemVM itemVM = (FileItemVM) this.target;
                FileBean fileBean = itemVM.fileBean.get();
                // Flips the status: 0 becomes 1, and any other value, for example 1 or 2, becomes
                // 0.
                if (fileBean.getStatus() == 0) {
                    checked = false;
                }
                fileBean.setStatus(!checked ? 1 : 0);
                // The same mutated instance is set back, so notifyChange is called to make
                // listeners see the new status.
                itemVM.fileBean.set(fileBean);
                itemVM.fileBean.notifyChange();
                return;
            case 4:
                // delete the selected files, then reload the list
                FileVM fileVM = (FileVM) this.target;
                int defaultType = FileVM.DEFAULT_TYPE;
                Objects.requireNonNull(fileVM);
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < fileVM.items.size(); i++) {
                    FileItemVM fileItemVM = (FileItemVM) fileVM.items.get(i);
                    // Status 1 marks a selected item; each is deleted on its own, and a failing
                    // delete is only printed, so the loop goes on.
                    if (fileItemVM.fileBean.get().getStatus() == 1) {
                        arrayList.add(fileItemVM.fileBean.get());
                        EntityDao entityDao = fileVM.fileRepository;
                        FileBean fileBean2 = fileItemVM.fileBean.get();
                        Objects.requireNonNull(entityDao);
                        try {
                            entityDao.logger.delete(fileBean2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // After the deletions the list is reloaded while edit mode stays on and the title
                // reads as select all.
                fileVM.loadData();
                fileVM.title.set("全选");
                fileVM.isEditMode.set(Boolean.TRUE);
                // Check boxes are shown on whatever items the list holds once loadData returns.
                Iterator<ItemViewModel> it = fileVM.items.iterator();
                while (it.hasNext()) {
                    ((FileItemVM) it.next()).setCheckVisible(true);
                }
                return;
            default:
                VipViewModule vipViewModule = (VipViewModule) this.target;
                // Sets the loading flag, then logs and sends the analytics event
                // 50004_select_alipay through MobclickAgent.
                vipViewModule.loadingState.set(Boolean.TRUE);
                String message = StringHelper.concat("发送埋点：", "50004_select_alipay");
                Log.i("LogUtils:", message);
                MobclickAgent.onEvent(ScannerApp.appContext2, "50004_select_alipay");
                return;
        }
    }

    @Override
    public final void deliver(String str) {
        ScanResultActivity scanResultActivity = (ScanResultActivity) this.target;
        int defaultValue = ScanResultActivity.defaultValue;
        Objects.requireNonNull(scanResultActivity);
        // Any other text, including null, which is not equal to "", takes the result path; only an
        // empty string counts as no result.
        if (!"".equals(str)) {
            scanResultActivity.binding.secondRadio.setChecked(true);
            scanResultActivity.binding.infoLayout.setVisibility(View.GONE);
            scanResultActivity.binding.buttonLayout.setVisibility(View.VISIBLE);
            // Reads the words_result field from the JSON, normalises it, keeps it as the
            // activity's content and shows it in pageCountText.
            String normalizeText = scanResultActivity.normalizeText(JsonUtil.getString(str, "words_result"));
            scanResultActivity.content = normalizeText;
            scanResultActivity.binding.pageCountText.setText(normalizeText);
            return;
        }
        // The task is only posted to the UI thread, so dismissDialog runs at once on the calling
        // thread, not after it; the dialog is dismissed only on this empty path.
        scanResultActivity.runOnUiThread(new TaskRunnable(scanResultActivity, 19));
        scanResultActivity.dismissDialog();
    }
}
