/*
 * Screen that photographs a document and uploads it to the Baidu OCR business-licence endpoint,
 * then offers the result for copying, translating and menu actions. The camera or scan button
 * opens CameraActivity with request code 123. onActivityResult, for that code and RESULT_OK, shows
 * a progress dialog and uploads the saved image through OcrClient.upload. A ResultDispatcher with
 * code 6, behind a RecordForwarder, receives the response. extractWords pulls the "words" text of
 * one field out of a JSON reply.
 */
package com.valrobex.androidscanner.moudle.ocr;

import payment.util.ImageStorage;

import ui.task.ResultDispatcher;

import util.json.JsonUtils;

import app.util.sink.OcrClient;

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
import com.valrobex.androidscanner.databinding.ActivityCompanyTicketOcrBinding;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.umeng.analytics.MobclickAgent;

import app.ocr.request.ParamHolder;

import app.callback.ViewClickHandler;
import app.callback.ItemClickHandler;

import callback.bridge.RecordForwarder;

import java.io.File;

import app.util4.ToastUtils;

import app.menu.click.OperateMenuClickListener;
import app.menu.click.PdfExportClickListener;
import app.menu.click.FileItemClickListener;
import app.menu.click.ExportMenuListener;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class CompanyTicketOcrActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0x0;
    /**
     * Latest recognized text, read by the copy, translate and menu actions. It is null until
     * something assigns it.
     */
    public String resultText;

    @Override
    public void initData() {

    }

    @Override
    public BaseViewModel initViewModel() {
        MyApplication application = MyApplication.instance;
        AppViewModelFactory factory = AppViewModelFactory.getInstance(null);
        // ViewModelProviders returns the same OcrDataVM instance for this activity across
        // configuration changes, created by the shared factory.
        return ViewModelProviders.of(this, factory).get(OcrDataVM.class);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the capture launched with 123 and confirmed by the user is handled. Cancelling
        // leaves the screen as it was, with no dialog.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            showDialog("\u8bc6\u522b\u4e2d");
            // Uses the same ImageStorage helper that gave the camera its output path, so the
            // upload sends the file the camera just wrote.
            String path = ImageStorage.getOutputFile(getApplicationContext()).getAbsolutePath();
            ResultDispatcher handler = new ResultDispatcher(this, 6);
            ParamHolder holder = new ParamHolder();
            File file = new File(path);
            // The photo goes into the request as the file parameter named "image".
            holder.fileParams.put("image", file);
            OcrClient ocrClient = OcrClient.getInstance(this);
            // The response reaches ResultDispatcher code 6 through RecordForwarder.
            ocrClient.upload(holder, new RecordForwarder(handler), "https://aip.baidubce.com/rest/2.0/ocr/v1/business_license?");
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_company_ticket_ocr;
    }

    @Override
    public int initVariableId() {
        return 8;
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

    /**
     * Makes this activity the click listener for six buttons. Their clicks go to onClick, which
     * dispatches on the view id.
     */
    @Override
    public void initViewObservable() {
        ((ActivityCompanyTicketOcrBinding) (binding)).backButton.setOnClickListener(this);
        ((ActivityCompanyTicketOcrBinding) (binding)).cameraButton.setOnClickListener(this);
        ((ActivityCompanyTicketOcrBinding) (binding)).copyButton.setOnClickListener(this);
        ((ActivityCompanyTicketOcrBinding) (binding)).menuButton.setOnClickListener(this);
        ((ActivityCompanyTicketOcrBinding) (binding)).translateButton.setOnClickListener(this);
        ((ActivityCompanyTicketOcrBinding) (binding)).scanButton.setOnClickListener(this);
    }

    /**
     * Works as a two-level lookup: first the value under key, then "words" inside that value. For
     * the json {"name":{"words":"abc"}} and key "name", field is {"words":"abc"} and the result is
     * "abc".
     */
    public String extractWords(String json, String key) {
        String field = JsonUtils.getString(json, key);
        return JsonUtils.getString(field, "words");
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
            case R.id.camera_button:
            case R.id.scan_button:

                Intent intent = new Intent(this, CameraActivity.class);
                String outputPath = ImageStorage.getOutputFile(getApplication()).getAbsolutePath();
                intent.putExtra("outputFilePath", outputPath);
                // Uses the content type "general", where the bank card screen uses "bankCard".
                intent.putExtra("contentType", "general");
                // Request code 123 links this launch to the check in onActivityResult.
                startActivityForResult(intent, 123);
                break;
            case R.id.copy_button:

                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts resultText on the clipboard as plain text under the label "Label".
                manager.setPrimaryClip(ClipData.newPlainText("Label", resultText));
                ToastUtils.showToast("\u5df2\u590d\u5236\u6210\u529f", Toast.LENGTH_LONG);
                break;
            case R.id.menu_button:

                OperateMenuDialog menuDialog = new OperateMenuDialog(this);
                // The menu listeners get the text as it is now. A dialog that is already open
                // keeps that value even if resultText changes later.
                String data = resultText;
                LinearLayout buttonLayout = ((ActivityCompanyTicketOcrBinding) (binding)).buttonLayout;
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
            case R.id.translate_button:

                bundle = new Bundle();
                // TranslateActivity receives the text under the key "content".
                bundle.putString("content", resultText);
                startActivity(TranslateActivity.class, bundle);
        }
    }
}
