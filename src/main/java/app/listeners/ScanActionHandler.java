/*
 * One handler class implements seven unrelated callback interfaces for several screens and view
 * models, and casts its host object to whatever type the invoked callback expects. In call and
 * deliver, the branch number given at construction picks the host type and the action. The other
 * callbacks ignore the branch and assume one fixed host: translate, file scanner, papers scanner,
 * image-to-PDF or scan result screen. Each callback writes directly into its host's fields and
 * views, or starts tasks, network requests and file writes from there.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.cx.tool.activity.scan.FileScannerActivity;
import com.cx.tool.activity.scan.ImageToPDFActivity;
import com.cx.tool.activity.scan.PapersScannerActivity;
import com.cx.tool.adapt.scan.FileScanAdapt;
import com.cx.tool.adapt.scan.FileScanBtnAdapt;
import com.cx.tool.dialog.FileShareDialog;
import com.cx.tool.dialog.NoEmbezzleDialog;
import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.entity.LanguageInfo;
import com.valrobex.androidscanner.common.view.OperateLanaugerDialog;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.databinding.ActivityBankScanBinding;
import com.valrobex.androidscanner.databinding.ActivityScanResultBinding;
import com.valrobex.androidscanner.databinding.ActivityTicketOcrBinding;
import com.valrobex.androidscanner.databinding.ActivityTranslateBinding;
import com.valrobex.androidscanner.moudle.main.model.FileVM;
import com.valrobex.androidscanner.moudle.ocr.BankScanActivity;
import com.valrobex.androidscanner.moudle.ocr.TicketOcrActivity;
import com.valrobex.androidscanner.moudle.register.model.RegisterVM;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import app.task.VoidTask;
import app.net.AccountApi;
import api.ParamJoiner;
import app.scanner.ScannerApp;
import app.ocr.request.RecognitionOptions;
import app.util4.BitmapSaveUtils;
import callback.bridge.TextCallback;
import events.SelectEvent;
import executor.TaskRunner;
import app.bitmap.model.BitmapItem;
import app.bitmap.model.FilterItem;
import app.bitmap.model.FilterType;
import items.FileItemVM;
import json.JsonUtil;
import json.GsonHelper;
import joiner.PathJoiner;
import pdf.PdfUtil;
import runtime.RuntimeChecks;
import app.net.SignUtil;
import app.sign.SignGenerator;
import app.crypto.Encryptor;
import ui.task.FileScanUtils;
import ui.task.TaskRunnable;
import ui.task.TaskRunnable2;
import payment.util.ImageStorage;
import payment.util.TextUtil;
import toast.ToastUtil;
import verification.VerCodeCallback;
import app.vip.VipBeanViewModel;
import app.imaging.WatermarkGenerator;

public final class ScanActionHandler implements FileScanBtnAdapt.OnItemClickListener, FileShareDialog.ShareListener, NoEmbezzleDialog.ReasonListener, VoidTask, TextCallback, OperateMenuDialog.MenuListener, OperateLanaugerDialog.LanguageListener {
    /**
     * In call, 4, 5, 8 and 11 pick their hosts and any other value falls to the payment view
     * model; in deliver, 6 means bank card and any other value means ticket OCR. A branch paired
     * with the wrong host throws ClassCastException.
     */
    public final int branch;
    public final Object host;

    public ScanActionHandler(Object obj, int i) {
        this.branch = i;
        this.host = obj;
    }

    /**
     * Shows the picked language's name in the result view and keeps the language as the screen's
     * source language for later translation.
     */
    @Override
    public void onLanguageSelected(LanguageInfo lan) {
        TranslateActivity translateActivity = (TranslateActivity) this.host;
        int i = TranslateActivity.DEFAULT_VALUE;
        translateActivity.binding.resultText.setText(lan.getName());
        translateActivity.fromLanguage = lan;
    }

    /**
     * Applies the tapped filter either to every page in the adapter or, with no page list, to the
     * single capture; it logs the label afterwards.
     */
    @Override
    public void onItemClick(FilterItem item) {
        FileScannerActivity fileScannerActivity = (FileScannerActivity) this.host;
        FileScanAdapt fileScanAdapt = fileScannerActivity.imageAdapter;
        // With an adapter and a page list present, the filter is refused with a toast while the
        // adapter reports any selection. This method itself selects everything after applying a
        // filter, so a second tap is refused until nothing is selected again.
        if (fileScanAdapt != null && fileScannerActivity.bitmapItems != null) {
            if (!fileScanAdapt.isNoneSelected()) {
                ToastUtil.show(fileScannerActivity.context, "正在转换中，请稍后...");
                return;
            }
            PuzzleSaveTask taskRunner = fileScannerActivity.saveTask;
            List<BitmapItem> filterItems = fileScannerActivity.bitmapItems;
            // Throws NullPointerException when the screen has no save task, before any page is
            // changed.
            Objects.requireNonNull(taskRunner);
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.get(i).filterType = item.type;
            }
            FileScanAdapt fileScanAdapt2 = fileScannerActivity.imageAdapter;
            // Selecting all items and notifying the adapter makes every page redraw with its new
            // filter type.
            fileScanAdapt2.setAllSelected(Boolean.TRUE);
            fileScanAdapt2.notifyDataSetChanged();
        } else if (!fileScannerActivity.saveTask.isDuoZhangTake()) {
            // A single-shot capture has no page list: the one picture is filtered instead.
            FilterType filterType = item.type;
            fileScannerActivity.saveTask.loadingDialog.showLoading();
            // The filtering of the single picture runs off the main thread as task 2, with the
            // loading dialog already shown.
            TaskRunner.execute(new TaskRunnable2(fileScannerActivity, filterType, 2));
        }
        // Reached on both filter paths but not after the refusal toast; when there is no page list
        // and isDuoZhangTake is true, this log is the only effect.
        Log.i("LogUtils:", TextUtil.newBuilder("点击").append(item.label).toString());
    }

    @Override
    public void onReasonSubmitted(String watermarkText, int watermarkColor) {
        PapersScannerActivity papersScannerActivity = (PapersScannerActivity) this.host;
        papersScannerActivity.watermarkText = watermarkText;
        // The watermark is sized from the crop view's current width and height, so it matches the
        // view as laid out when the text is submitted.
        int width = papersScannerActivity.cropView.getWidth();
        int height = papersScannerActivity.cropView.getHeight();
        WatermarkGenerator watermarkGenerator = papersScannerActivity.watermarkDrawer;
        // The generator belongs to the screen and is reconfigured on every submission, so these
        // fixed style values (size 18, spacing 28, alpha 0.2) replace whatever it held; only the
        // color comes from the dialog.
        watermarkGenerator.textColor = watermarkColor;
        watermarkGenerator.textSize = 18.0f;
        watermarkGenerator.spacing = 28.0f;
        watermarkGenerator.alpha = 0.2f;
        Bitmap createWatermark = watermarkGenerator.createWatermark(papersScannerActivity.context, watermarkText, width, height);
        papersScannerActivity.cropView.setWaterMarkBmp(createWatermark);
        // The confirm button now reads "remove watermark" once a watermark is shown.
        papersScannerActivity.confirmButton.setText("移除水印");
    }

    public void launchImagePicker(String action) {
        ImageToPDFActivity imageToPDFActivity = (ImageToPDFActivity) this.host;
        int i = ImageToPDFActivity.zeroConstant;
        Objects.requireNonNull(imageToPDFActivity);
        int i2 = FileShareDialog.DEFAULT_FLAGS;
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The request code is 100 for a gallery pick of any image type, and 300 when the action
        // opens the camera screen with a UseCamera extra instead.
        int i3 = 100;
        // A null action throws NullPointerException here, before any activity is started.
        if (action.equals("shouXSign")) {
            intent = new Intent(imageToPDFActivity.activityContext, MCameraActivity.class);
            intent.putExtra("UseCamera", "文件签名");
            i3 = 300;
        } else {
            intent.setType("image/*");
        }
        imageToPDFActivity.startActivityForResult(intent, i3);
        // The share dialog is dismissed after launching, whichever source was chosen.
        imageToPDFActivity.shareDialog.dismiss();
    }

    @Override
    public void call() {
        switch (this.branch) {
            case 4:
                // Posts the row's file bean to its click event, so whoever observes the item
                // handles the tap.
                FileItemVM fileItem = (FileItemVM) this.host;
                fileItem.clickEvent.setValue(fileItem.fileBean.get());
                return;
            case 5:
                FileVM fileVM = (FileVM) this.host;
                // Leaves edit mode by resetting the title and clearing and hiding the check box of
                // every item in the list.
                fileVM.title.set("编辑");
                fileVM.isEditMode.set(Boolean.FALSE);
                for (int i = 0; i < fileVM.items.size(); i++) {
                    FileItemVM itemViewModel = (FileItemVM) fileVM.items.get(i);
                    itemViewModel.setChecked(false);
                    itemViewModel.setCheckVisible(false);
                }
                return;
            case 8:
                RegisterVM registerVM = (RegisterVM) this.host;
                String str = registerVM.account.get();
                // An empty account sends nothing. A null account is not caught by this test: the
                // agreement flag is set and the value reaches the checkNotNull call below.
                if (!"".equals(str)) {
                    registerVM.agreed.set(Boolean.TRUE);
                    AccountApi accountApi = AccountApi.getInstance();
                    VerCodeCallback callback = new VerCodeCallback(registerVM, str);
                    Objects.requireNonNull(accountApi);
                    RuntimeChecks.checkNotNull(str, "phone");
                    // The nonce lies in 0 to 9999. Together with the current millisecond time and
                    // the method name "passport.regcode", it produces a signature that is
                    // encrypted with the joined parameter string. buildParams then packs the
                    // method, time, nonce, encrypted value and plain parameters into one request
                    // map.
                    int nonce = new Random().nextInt(10000);
                    long currentTimeMillis = System.currentTimeMillis();
                    // A TreeMap hands keys to the joiner sorted (mobile before package), so the
                    // signed string and the request always list parameters in the same order.
                    TreeMap<String, String> treeMap = new TreeMap<>();
                    treeMap.put("package", "YOUR_PACKAGE_NAME");
                    treeMap.put("mobile", str);
                    String params = ParamJoiner.join(treeMap);
                    Map requestParams = ImageStorage.buildParams("passport.regcode", currentTimeMillis, nonce, Encryptor.encrypt(SignGenerator.generateSign("YOUR_APP_SECRET", currentTimeMillis, nonce, "passport.regcode"), params), treeMap);
                    // Sent asynchronously; the callback holds the view model and the number to
                    // handle the reply.
                    accountApi.mApi.getVerCode(requestParams).enqueue(callback);
                    // The analytics event is logged and reported as soon as the request is queued,
                    // whatever the reply turns out to be.
                    Log.i("LogUtils:", RuntimeChecks.concat("发送埋点：", "40001_phonenum_get_sms"));
                    MobclickAgent.onEvent(ScannerApp.appContext, "40001_phonenum_get_sms");
                }
                return;
            case 11:
                VipBeanViewModel vipBeanViewModel = (VipBeanViewModel) this.host;
                // Publishes the tapped plan to the view model's event, then posts a SelectEvent
                // with the plan's position on the default EventBus for other subscribers.
                vipBeanViewModel.vipEvent.setValue(vipBeanViewModel.vipBean.get());
                SelectEvent selectEvent = new SelectEvent();
                selectEvent.index = vipBeanViewModel.vipBean.get().getPos();
                EventBus.getDefault().post(selectEvent);
                return;
            // Any branch other than 4, 5, 8 and 11 lands here: the loading flag is cleared and a
            // payment analytics event is logged and reported.
            default:
                ((VipViewModule) this.host).loadingState.set(Boolean.FALSE);
                Log.i("LogUtils:", RuntimeChecks.concat("发送埋点：", "50007_wechatpay"));
                MobclickAgent.onEvent(ScannerApp.appContext, "50007_wechatpay");
                return;
        }
    }

    /**
     * Receives OCR output as JSON text. An empty string means failure: the host's failure task (13
     * for bank card, 18 for ticket) runs on the UI thread and the dialog closes. A null result is
     * not treated as failure and goes on to parsing.
     */
    @Override
    public void deliver(String result) {
        switch (this.branch) {
            case 6:
                BankScanActivity bankScanActivity = (BankScanActivity) this.host;
                int i = BankScanActivity.DEFAULT_VALUE;
                Objects.requireNonNull(bankScanActivity);
                if ("".equals(result)) {
                    bankScanActivity.runOnUiThread(new TaskRunnable(bankScanActivity, 13));
                    bankScanActivity.dismissDialog();
                    return;
                }
                // The scan image hides and the result buttons appear.
                bankScanActivity.dismissDialog();
                ((ActivityBankScanBinding) bankScanActivity.binding).scanImage.setVisibility(View.GONE);
                ((ActivityBankScanBinding) bankScanActivity.binding).buttonLayout.setVisibility(View.VISIBLE);
                // Field mapping: text is the card number, mode is the bank name, and count is
                // turned into an account type name.
                RecognitionOptions recognitionOptions = new GsonHelper().fromJson(result, RecognitionOptions.class);
                ((ActivityBankScanBinding) bankScanActivity.binding).cardNumberText.setText(recognitionOptions.text);
                ((ActivityBankScanBinding) bankScanActivity.binding).bankNameText.setText(recognitionOptions.mode);
                ((ActivityBankScanBinding) bankScanActivity.binding).submitText.setText(TextUtil.accountTypeName(recognitionOptions.count));
                // The stored result text is rebuilt from the three views, not from the parsed
                // object. Each field gets its label and a newline separator, ending with the type
                // and a trailing newline.
                StringBuffer stringBuffer = new StringBuffer();
                StringBuilder cardNumberLine = TextUtil.newBuilder("银行卡号:");
                StringBuilder bankNameLine = FileScanUtils.appendViewText(((ActivityBankScanBinding) bankScanActivity.binding).cardNumberText, cardNumberLine, stringBuffer, "\n", "开户行:");
                bankScanActivity.resultText = stringBuffer.append(FileScanUtils.appendViewText(((ActivityBankScanBinding) bankScanActivity.binding).bankNameText, bankNameLine, stringBuffer, "\n", "类型:").append((Object) ((ActivityBankScanBinding) bankScanActivity.binding).submitText.getText()).toString()).append("\n").toString();
                return;
            default:
                TicketOcrActivity ticketOcrActivity = (TicketOcrActivity) this.host;
                int i2 = TicketOcrActivity.DEFAULT_VALUE;
                // The dialog is closed before the empty check, and the failure path closes it a
                // second time.
                ticketOcrActivity.dismissDialog();
                if ("".equals(result)) {
                    ticketOcrActivity.runOnUiThread(new TaskRunnable(ticketOcrActivity, 18));
                    ticketOcrActivity.dismissDialog();
                    return;
                }
                ((ActivityTicketOcrBinding) ticketOcrActivity.binding).actionImage.setVisibility(View.GONE);
                ((ActivityTicketOcrBinding) ticketOcrActivity.binding).contentLayout.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer2 = new StringBuffer();
                // Each entry of words_result is parsed again for its words value, and each value
                // is followed by a newline. With no entries, both the title view and
                // recognizedText end up empty.
                for (String word : (List<String>) JsonUtil.toList(JsonUtil.getString(result, "words_result"), String.class)) {
                    stringBuffer2.append(JsonUtil.getString(word, "words"));
                    stringBuffer2.append("\n");
                }
                ((ActivityTicketOcrBinding) ticketOcrActivity.binding).titleText.setText(stringBuffer2.toString());
                ticketOcrActivity.recognizedText = stringBuffer2.toString();
                return;
        }
    }

    @Override
    public void onItemSelected(int position) {
        ScanResultActivity scanResultActivity = (ScanResultActivity) this.host;
        int i = ScanResultActivity.defaultValue;
        Objects.requireNonNull(scanResultActivity);
        // Position 1 saves the text view as a JPEG, 2 saves it as a PDF and records it, and 5
        // shares the screen's existing file; any other position does nothing.
        if (position == 1) {
            View view = scanResultActivity.binding.typeText;
            String rootDir = PdfUtil.rootDir;
            view.setDrawingCacheEnabled(true);
            // The drawing cache is drawn at high quality over opaque black.
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            view.setDrawingCacheBackgroundColor(Color.BLACK);
            // A view not yet laid out has width or height 0, for which Bitmap.createBitmap throws
            // IllegalArgumentException.
            Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(createBitmap));
            String saveDir = BitmapSaveUtils.appDirectory;
            // A random UUID name keeps each save from overwriting earlier ones. The path is the
            // directory string followed directly by this name, at JPEG quality 95.
            String fileName = UUID.randomUUID().toString() + ".JPEG";
            // Nothing is written unless external storage is mounted; a failed write is printed
            // and the user is told with a toast.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String dir = BitmapSaveUtils.appDirectory;
                try {
                    BitmapSaveUtils.saveBitmap(scanResultActivity, dir + fileName, createBitmap, 95);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show(scanResultActivity, "保存失败");
                }
            }
        } else if (position == 2) {
            String str = scanResultActivity.dateFormat.format(new Date()) + ".pdf";
            String pdfPath = PathJoiner.join(new StringBuilder().append(PdfUtil.pdfDir), File.separator, str);
            try {
                PdfUtil.saveViewAsPdf(scanResultActivity.binding.typeText, pdfPath);
            } catch (RuntimeException e) {
                ToastUtil.show(scanResultActivity, "保存失败");
                return;
            }
            // After a successful write, the PDF is registered with the file source as type 4,
            // using the same formatted date for its name and creation time.
            FileBean fileBean = new FileBean();
            fileBean.setFileName(str);
            fileBean.setFilePath(pdfPath);
            fileBean.setCreateTime(scanResultActivity.dateFormat.format(new Date()));
            fileBean.setType(4);
            scanResultActivity.fileSource.insertEntity(fileBean);
        } else if (position != 5) {
        } else {
            // Sharing uses the file already at the screen's filePath; nothing new is written.
            PdfUtil.shareFile(scanResultActivity, new File(scanResultActivity.filePath));
        }
    }
}
