/*
 * Routes the callbacks of several dialogs, adapters and async tasks to one target screen or view
 * model, so one small object can be handed to any of these listeners. The single-interface
 * callbacks cast target to one fixed type, while call() and deliver() first switch on kind to pick
 * the target's type. deliver() receives a recognition response string, and an empty string means
 * failure. On success it fills the target's binding views and then builds the target's resultText
 * by reading those views back. The constructor checks nothing, so a target that does not match the
 * callback or kind only fails when the callback casts it.
 */
package ui.task;

import android.app.AlertDialog;
import android.view.View;

import app.bitmap.model.FilterItem;
import app.listeners.DialogActionListener;
import app.task.VoidTask;
import items.ItemViewModel;
import callback.bridge.TextCallback;
import com.baidu.camera.ui.camera.MCameraActivity;
import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.activity.scan.PapersScannerActivity;
import com.cx.tool.adapt.scan.FileScanBtnAdapt;
import com.cx.tool.dialog.NoEmbezzleDialog;
import com.cx.tool.dialog.UpFileNameDialog;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.entity.LanguageInfo;
import com.valrobex.androidscanner.common.view.OperateLanaugerDialog;
import com.valrobex.androidscanner.databinding.ActivityCompanyTicketOcrBinding;
import com.valrobex.androidscanner.databinding.ActivityDriverGoBinding;
import com.valrobex.androidscanner.databinding.ActivityDriverOcrBinding;
import com.valrobex.androidscanner.databinding.ActivityScanResultBinding;
import com.valrobex.androidscanner.databinding.ActivityTranslateBinding;
import com.valrobex.androidscanner.moudle.main.model.FileVM;
import com.valrobex.androidscanner.moudle.ocr.CompanyTicketOcrActivity;
import com.valrobex.androidscanner.moudle.ocr.DriverGoActivity;
import com.valrobex.androidscanner.moudle.ocr.DriverOcrActivity;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.valrobex.base.view.WaterMarkView;

import java.util.Objects;

import logging.LogUtil;
import paper.PaperItem;
import picker.PaperTypePicker;
import json.JsonUtil;
import items.FileItemVM;

// One shared callback object; kind selects which target call() and deliver() handle.
public final class ResultDispatcher implements UpFileNameDialog.FileNameListener,
        NoEmbezzleDialog.ReasonListener, FileScanBtnAdapt.OnItemClickListener,
        VoidTask, TextCallback, OperateLanaugerDialog.LanguageListener,
        PaperTypePicker.OnPaperSelectedListener {

    /**
     * Read only by call() and deliver(). In call(), 4 selects FileItemVM and any other value
     * selects FileVM. In deliver(), 6, 7 and 8 select the three recognition screens and any other
     * value selects ScanResultActivity.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each callback, so passing the wrong type throws
     * ClassCastException only when that callback fires, not at construction.
     */
    public final Object target;

    /**
     * Stores both values as given; no null or type check is done here.
     */
    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLanguageSelected(LanguageInfo lanInfo) {
        // Shows the chosen language's name on the tip label and stores the LanguageInfo in
        // toLanguage, where later code on the activity can read the chosen target language.
        TranslateActivity a = (TranslateActivity) target;
        a.binding.tipText.setText(lanInfo.getName());
        a.toLanguage = lanInfo;
    }

    @Override
    public void onItemClick(FilterItem filter) {
        PapersScannerActivity a = (PapersScannerActivity) target;
        // When the image is already cropped, applying a filter needs a confirmation first. The
        // positive button passes the filter to DialogActionListener with kind 0, and the negative
        // button has a null listener, so it only closes the dialog. Without cropping, the filter
        // is applied at once.
        if (a.cropped) {
            new AlertDialog.Builder(a.context)
                    .setTitle("提示")
                    .setMessage("该操作将会清空涂抹文字效果，确定要继续吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogActionListener(a, filter, 0)).show();
        } else {
            a.applyImageEffect(filter);
        }
    }

    @Override
    public void onReasonSubmitted(String r, int c) {
        ImageToPDFActivity a = (ImageToPDFActivity) target;
        // pageViews is walked by index, and keyAt turns each index into the key that get() needs.
        // The walk applies the same text and colour to every page's watermark, and invalidate
        // forces each page to redraw with the new settings.
        for (int i = 0; i < a.pageViews.size(); i++) {
            int pageNum = a.pageViews.keyAt(i);
            WaterMarkView watermarkView = (WaterMarkView) a.pageViews.get(pageNum)
                    .findViewById(R.id.watermark_view);
            // If a page has no watermark view, this throws before that page is changed, while
            // pages earlier in the loop are already updated.
            Objects.requireNonNull(watermarkView);
            watermarkView.watermarkEnabled = true;
            watermarkView.watermarkText = r;
            watermarkView.textColor = c;
            watermarkView.invalidate();
        }
    }

    @Override
    public void call() {
        switch (kind) {
            case 4: {
                FileItemVM a = (FileItemVM) target;
                // Publishes the item's current fileBean value through clickEvent, so observers of
                // that event receive the file that was clicked.
                a.clickEvent.setValue(a.fileBean.get());
                break;
            }
            default: {
                FileVM a = (FileVM) target;
                // The title text doubles as the mode state. Tracing three taps: "编辑" shows every
                // checkbox, turns edit mode on and sets "全选"; the next tap checks all items and
                // sets "取消全选"; the next unchecks all and returns to "全选", which then alternates
                // with "取消全选". Any other title leaves everything unchanged.
                LogUtil.print(a.title.get());
                if ("编辑".equals(a.title.get())) {
                    a.title.set("全选");
                    a.isEditMode.set(true);
                    // Each entry in items is cast to FileItemVM, so another ItemViewModel subtype
                    // in the list would throw here.
                    for (ItemViewModel itemVM : a.items) {
                        ((FileItemVM) itemVM).setCheckVisible(true);
                    }
                } else if ("全选".equals(a.title.get())) {
                    a.title.set("取消全选");
                    for (int i = 0; i < a.items.size(); i++) {
                        ((FileItemVM) a.items.get(i)).setChecked(true);
                    }
                } else if ("取消全选".equals(a.title.get())) {
                    a.title.set("全选");
                    for (int i = 0; i < a.items.size(); i++) {
                        ((FileItemVM) a.items.get(i)).setChecked(false);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void deliver(String s) {
        // The response string s carries the recognition result as JSON. An empty string is the
        // failure signal for every branch, and the kind 8 branch also treats "network" as a
        // failure.
        switch (kind) {
            case 6: {
                CompanyTicketOcrActivity a = (CompanyTicketOcrActivity) target;
                Objects.requireNonNull(a);
                // On success the progress dialog is closed, the scan layout is swapped for the
                // result layout, and the "words_result" section is taken once, then searched by
                // label through the activity's extractWords for each field.
                if (!"".equals(s)) {
                    a.dismissDialog();
                    LogUtil.log(5, "BaseActivity", s);
                    ((ActivityCompanyTicketOcrBinding) a.binding).scanLayout.setVisibility(View.GONE);
                    ((ActivityCompanyTicketOcrBinding) a.binding).resultLayout.setVisibility(View.VISIBLE);
                    String words_result = JsonUtil.getString(s, "words_result");
                    ((ActivityCompanyTicketOcrBinding) a.binding).companyNameText.setText(a.extractWords(words_result, "单位名称"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).creditCodeText.setText(a.extractWords(words_result, "社会信用代码"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).addressText.setText(a.extractWords(words_result, "地址"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).typeText.setText(a.extractWords(words_result, "类型"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).formText.setText(a.extractWords(words_result, "组成形式"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).capitalText.setText(a.extractWords(words_result, "注册资本"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).legalPersonText.setText(a.extractWords(words_result, "法人"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).foundDateText.setText(a.extractWords(words_result, "成立日期"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).validityText.setText(a.extractWords(words_result, "有效期"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).certNumberText.setText(a.extractWords(words_result, "证件编号"));
                    ((ActivityCompanyTicketOcrBinding) a.binding).businessScopeText.setText(a.extractWords(words_result, "经营范围"));
                    // resultText is built by reading the values back from the TextViews, so it
                    // holds exactly what is shown. Each field becomes one line of label, colon,
                    // value and newline; a name of X gives a first line "单位名称:X".
                    StringBuffer sb = new StringBuffer();
                    sb.append(new StringBuilder("单位名称:").append(((ActivityCompanyTicketOcrBinding) a.binding).companyNameText.getText()).append("\n")
                            .append("社会信用代码:").append(((ActivityCompanyTicketOcrBinding) a.binding).creditCodeText.getText()).append("\n")
                            .append("地址:").append(((ActivityCompanyTicketOcrBinding) a.binding).addressText.getText()).append("\n")
                            .append("类型:").append(((ActivityCompanyTicketOcrBinding) a.binding).typeText.getText()).append("\n")
                            .append("组成形式:").append(((ActivityCompanyTicketOcrBinding) a.binding).formText.getText()).append("\n")
                            .append("注册资本:").append(((ActivityCompanyTicketOcrBinding) a.binding).capitalText.getText()).append("\n")
                            .append("法人:").append(((ActivityCompanyTicketOcrBinding) a.binding).legalPersonText.getText()).append("\n")
                            .append("成立日期:").append(((ActivityCompanyTicketOcrBinding) a.binding).foundDateText.getText()).append("\n")
                            .append("有效期:").append(((ActivityCompanyTicketOcrBinding) a.binding).validityText.getText()).append("\n")
                            .append("证件编号:").append(((ActivityCompanyTicketOcrBinding) a.binding).certNumberText.getText()).append("\n")
                            .append("经营范围:").append(((ActivityCompanyTicketOcrBinding) a.binding).businessScopeText.getText()).append("\n"));

                    a.resultText = sb.toString();
                } else {
                    // On failure, TaskRunnable with kind 14 is posted to the UI thread for this
                    // activity before the dialog is closed.
                    a.runOnUiThread(new TaskRunnable(a, 14));
                    a.dismissDialog();
                }

                break;
            }
            case 7: {
                DriverGoActivity a = (DriverGoActivity) target;
                Objects.requireNonNull(a);
                // Same success and failure flow as the kind 6 branch, with a different set of
                // field labels.
                if (!"".equals(s)) {
                    a.dismissDialog();
                    ((ActivityDriverGoBinding) a.binding).scanLayout.setVisibility(View.GONE);
                    ((ActivityDriverGoBinding) a.binding).resultLayout.setVisibility(View.VISIBLE);
                    // The fields are taken through the activity's prepareWords, using the same
                    // label strings that are later written into resultText.
                    String words_result = JsonUtil.getString(s, "words_result");

                    ((ActivityDriverGoBinding) a.binding).licenseNumberText.setText(a.prepareWords(words_result, "证号"));
                    ((ActivityDriverGoBinding) a.binding).validPeriodText.setText(a.prepareWords(words_result, "有效期限"));
                    ((ActivityDriverGoBinding) a.binding).vehicleClassText.setText(a.prepareWords(words_result, "准驾车型"));
                    ((ActivityDriverGoBinding) a.binding).addressText.setText(a.prepareWords(words_result, "住址"));
                    ((ActivityDriverGoBinding) a.binding).firstIssueDateText.setText(a.prepareWords(words_result, "初次领证日期"));
                    ((ActivityDriverGoBinding) a.binding).nameText.setText(a.prepareWords(words_result, "姓名"));
                    ((ActivityDriverGoBinding) a.binding).nationalityText.setText(a.prepareWords(words_result, "国籍"));
                    ((ActivityDriverGoBinding) a.binding).birthDateText.setText(a.prepareWords(words_result, "出生日期"));
                    ((ActivityDriverGoBinding) a.binding).genderText.setText(a.prepareWords(words_result, "性别"));
                    ((ActivityDriverGoBinding) a.binding).validUntilText.setText(a.prepareWords(words_result, "至"));

                    // Same read-back pattern as the kind 6 branch: each line pairs a label with
                    // the text now shown in its view.
                    StringBuffer sb = new StringBuffer();
                    sb.append(new StringBuilder("证号:").append(((ActivityDriverGoBinding) a.binding).licenseNumberText.getText()).append("\n")
                            .append("有效期限:").append(((ActivityDriverGoBinding) a.binding).validPeriodText.getText()).append("\n")
                            .append("准驾车型:").append(((ActivityDriverGoBinding) a.binding).vehicleClassText.getText()).append("\n")
                            .append("住址:").append(((ActivityDriverGoBinding) a.binding).addressText.getText()).append("\n")
                            .append("初次领证日期:").append(((ActivityDriverGoBinding) a.binding).firstIssueDateText.getText()).append("\n")
                            .append("姓名:").append(((ActivityDriverGoBinding) a.binding).nameText.getText()).append("\n")
                            .append("国籍:").append(((ActivityDriverGoBinding) a.binding).nationalityText.getText()).append("\n")
                            .append("出生日期:").append(((ActivityDriverGoBinding) a.binding).birthDateText.getText()).append("\n")
                            .append("性别:").append(((ActivityDriverGoBinding) a.binding).genderText.getText()).append("\n")
                            .append("至:").append(((ActivityDriverGoBinding) a.binding).validUntilText.getText()).append("\n"));
                    a.resultText = sb.toString();
                } else {
                    // Failure posts TaskRunnable with kind 15, then closes the dialog.
                    a.runOnUiThread(new TaskRunnable(a, 15));
                    a.dismissDialog();
                }
                break;
            }
            case 8: {
                DriverOcrActivity a = (DriverOcrActivity) target;
                Objects.requireNonNull(a);
                // Both an empty string and "network" skip the parsing below, so neither is read as
                // JSON.
                if (!"".equals(s) && !"network".equals(s)) {
                    a.dismissDialog();
                    ((ActivityDriverOcrBinding) a.binding).scanLayout.setVisibility(View.GONE);
                    ((ActivityDriverOcrBinding) a.binding).resultLayout.setVisibility(View.VISIBLE);
                    // Each field uses a two-step lookup: the entry under its label inside
                    // words_result, then that entry's "words" value.
                    String words_result = JsonUtil.getString(s, "words_result");
                    ((ActivityDriverOcrBinding) a.binding).brandModelText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "品牌型号"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).issueDateText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "发证日期"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).useNatureText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "使用性质"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).engineNumberText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "发动机号码"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).plateNumberText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "号牌号码"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).ownerText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "所有人"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).addressText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "住址"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).registerDateText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "注册日期"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).vinText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "车辆识别代号"), "words"));
                    ((ActivityDriverOcrBinding) a.binding).vehicleTypeText.setText(JsonUtil.getString(JsonUtil.getString(words_result, "车辆类型"), "words"));
                    // resultText again copies the displayed values, one label:value line per
                    // field, in the same order the fields were filled.
                    StringBuffer sb = new StringBuffer();
                    sb.append(new StringBuilder("品牌型号:").append(((ActivityDriverOcrBinding) a.binding).brandModelText.getText()).append("\n")
                            .append("发证日期:").append(((ActivityDriverOcrBinding) a.binding).issueDateText.getText()).append("\n")
                            .append("使用性质:").append(((ActivityDriverOcrBinding) a.binding).useNatureText.getText()).append("\n")
                            .append("发动机号码:").append(((ActivityDriverOcrBinding) a.binding).engineNumberText.getText()).append("\n")
                            .append("号牌号码:").append(((ActivityDriverOcrBinding) a.binding).plateNumberText.getText()).append("\n")
                            .append("所有人:").append(((ActivityDriverOcrBinding) a.binding).ownerText.getText()).append("\n")
                            .append("住址:").append(((ActivityDriverOcrBinding) a.binding).addressText.getText()).append("\n")
                            .append("注册日期:").append(((ActivityDriverOcrBinding) a.binding).registerDateText.getText()).append("\n")
                            .append("车辆识别代号:").append(((ActivityDriverOcrBinding) a.binding).vinText.getText()).append("\n")
                            .append("车辆类型:").append(((ActivityDriverOcrBinding) a.binding).vehicleTypeText.getText()).append("\n"));
                    a.resultText = sb.toString();
                } else {
                    // Only the "network" failure posts TaskRunnable with kind 16; an empty
                    // response just closes the dialog with nothing else shown.
                    if ("network".equals(s)) {
                        a.runOnUiThread(new TaskRunnable(a, 16));
                    }
                    a.dismissDialog();
                }
                break;
            }
            default: {
                ScanResultActivity a = (ScanResultActivity) target;
                Objects.requireNonNull(a);
                // In this branch only the failure path calls dismissDialog.
                if (!"".equals(s)) {
                    // Success selects the second radio option, hides the info layout and shows the
                    // button layout, then shows the recognised text.
                    a.binding.secondRadio.setChecked(true);
                    a.binding.infoLayout.setVisibility(View.GONE);
                    a.binding.buttonLayout.setVisibility(View.VISIBLE);

                    // The normalised text is kept in content, so it stays on the activity after
                    // being shown, and the same string is displayed in pageCountText.
                    a.content = a.normalizeText(JsonUtil.getString(s, "words_result"));
                    a.binding.pageCountText.setText(a.content);
                } else {
                    // Failure posts UiActionTask, not TaskRunnable, with kind 18, then closes the
                    // dialog.
                    a.runOnUiThread(new UiActionTask(a, 18));
                    a.dismissDialog();
                }
                break;
            }
        }
    }

    /**
     * The Boolean argument is not read; only the chosen PaperItem drives the update.
     */
    public void onPaperSelected(PaperItem option, Boolean bool) {
        MCameraActivity a = (MCameraActivity) target;
        // Shows the option's guide image and reveals the hint view, then stores the option's type
        // in paperType so the camera screen keeps the selected paper type.
        a.followImage.setImageResource(option.guideRes);
        a.findViewById(R.id.result_hint_view).setVisibility(View.VISIBLE);
        a.paperType = option.type;
    }
}
