/*
 * Screen that photographs a bank card and sends the photo for recognition, then offers the text
 * for copying, translating and menu actions. The icon or scan image starts CameraActivity with an
 * output path and request code 111. onActivityResult, for that code and RESULT_OK, shows a
 * progress dialog and passes the saved image to OcrClient.recognize. A ScanActionHandler behind a
 * ResultConverter receives the outcome.
 */
package com.valrobex.androidscanner.moudle.ocr;

import payment.util.ImageStorage;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.databinding.ActivityBankScanBinding;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.umeng.analytics.MobclickAgent;

import app.callback.ViewClickHandler;
import app.callback.ItemClickHandler;

import app.ocr.request.OcrTask;

import app.util.sink.OcrClient;

import java.io.File;

import app.util4.ToastUtils;

import app.menu.click.OperateMenuClickListener;
import app.menu.click.PdfExportClickListener;
import app.menu.click.FileItemClickListener;
import app.menu.click.ExportMenuListener;

import app.listeners.ScanActionHandler;

import callback.bridge.ResultConverter;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class BankScanActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0x0;
    /**
     * Latest recognized text, read by the copy, translate and menu actions. It is null until
     * something assigns it.
     */
    public String resultText;

    @Override
    public BaseViewModel initViewModel() {
        MyApplication application = MyApplication.instance;
        AppViewModelFactory factory = AppViewModelFactory.getInstance(null);
        // ViewModelProviders returns the same OcrDataVM instance for this activity across
        // configuration changes, created by the shared factory.
        return ViewModelProviders.of(this, factory).get(OcrDataVM.class);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the capture launched with 111 and confirmed by the user is handled. A cancelled
        // capture does nothing and shows no dialog.
        if (requestCode == 111 && resultCode == RESULT_OK) {

            showDialog("\u8bc6\u522b\u4e2d");
            // The path comes from ImageStorage.getOutputFile, the same helper that gave the camera
            // its outputFilePath, so recognition reads the photo the camera just wrote.
            String cardPath = ImageStorage.getOutputFile(this).getAbsolutePath();
            ScanActionHandler handler = new ScanActionHandler(this, 6);
            OcrTask ocrTask = new OcrTask();
            File file = new File(cardPath);
            ocrTask.files = file;
            OcrClient ocrClient = OcrClient.getInstance(this);
            // The recognition outcome reaches ScanActionHandler code 6 through ResultConverter.
            ocrClient.recognize(ocrTask, new ResultConverter(handler));
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bank_scan;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with onResume, so the analytics session for this page closes when it leaves the
        // foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    /**
     * Makes this activity the click listener for six views. Their clicks land in onClick, which
     * dispatches on the view id.
     */
    @Override
    public void initViewObservable() {
        ((ActivityBankScanBinding) (binding)).iconImage.setOnClickListener(this);
        ((ActivityBankScanBinding) (binding)).scanImage.setOnClickListener(this);
        ((ActivityBankScanBinding) (binding)).hintText.setOnClickListener(this);
        ((ActivityBankScanBinding) (binding)).statusText.setOnClickListener(this);
        ((ActivityBankScanBinding) (binding)).dateText.setOnClickListener(this);
        ((ActivityBankScanBinding) (binding)).amountText.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        Bundle bundle;
        // Views whose ids have no case here are ignored.
        switch (v.getId()) {
            case R.id.back_button:

                finish();
                break;
            case R.id.icon_image:
            case R.id.scan_image:

                Intent intent = new Intent(this, CameraActivity.class);
                String outputPath = ImageStorage.getOutputFile(getApplication()).getAbsolutePath();
                // The camera writes the photo to outputPath, and the content type "bankCard" tells
                // the camera screen which kind of card it is capturing.
                intent.putExtra("outputFilePath", outputPath);
                intent.putExtra("contentType", "bankCard");
                // Request code 111 links this launch to the check in onActivityResult.
                startActivityForResult(intent, 111);
                break;
            case R.id.menu_button:

                OperateMenuDialog menuDialog = new OperateMenuDialog(this);
                // The menu listeners get the text as it is now. A later change to resultText does
                // not reach a dialog that is already open.
                String data = resultText;
                LinearLayout buttonLayout = ((ActivityBankScanBinding) (binding)).buttonLayout;
                // Item 4 is hidden but still gets a listener below, so it does nothing only while
                // it stays hidden.
                menuDialog.menuItem4.setVisibility(View.GONE);
                //点击事件
                menuDialog.menuItem1.setOnClickListener(new ExportMenuListener(menuDialog, data, 0));
                menuDialog.menuItem2.setOnClickListener(new OperateMenuClickListener(menuDialog, data, 0));
                menuDialog.menuItem3.setOnClickListener(new FileItemClickListener(menuDialog, buttonLayout, data, 0));
                menuDialog.menuItem4.setOnClickListener(new PdfExportClickListener(menuDialog, buttonLayout, null, data));
                menuDialog.menuItem5.setOnClickListener(new OperateMenuClickListener(menuDialog, data, 1));
                menuDialog.menuItem6.setOnClickListener(new ViewClickHandler(menuDialog, data, 7));
                menuDialog.menuItem7.setOnClickListener(new ExportMenuListener(menuDialog, data, 1));
                menuDialog.menuItem8.setOnClickListener(new ItemClickHandler(menuDialog, buttonLayout, data, 1));

                menuDialog.show();
                break;
            case R.id.copy_button:

                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts resultText on the clipboard as plain text under the label "Label".
                manager.setPrimaryClip(ClipData.newPlainText("Label", resultText));
                ToastUtils.showToast("\u5df2\u590d\u5236\u6210\u529f", Toast.LENGTH_LONG);
                break;
            case R.id.translate_button:

                bundle = new Bundle();
                // TranslateActivity receives the text under the key "content".
                bundle.putString("content", resultText);
                startActivity(TranslateActivity.class, bundle);
        }
    }
}
