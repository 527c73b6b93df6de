/*
 * Screen for a second OCR flow that mirrors the other capture screen but uses request code 120, a
 * NetworkStatusMapper callback and a different OCR endpoint. The camera or retake control starts
 * CameraActivity with an output path. When it returns OK, onActivityResult shows a progress dialog
 * and uploads the image through OcrClient, and the callback delivers the response to a
 * ResultDispatcher built with this activity and 8. The copy, translate and menu actions all read
 * resultText when tapped, and the lifecycle callbacks report to MobclickAgent.
 */
package com.valrobex.androidscanner.moudle.ocr;

import payment.util.ImageStorage;

import ui.task.ResultDispatcher;

import app.util.sink.OcrClient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.databinding.ActivityDriverOcrBinding;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.umeng.analytics.MobclickAgent;

import app.ocr.request.ParamHolder;

import app.callback.ViewClickHandler;
import app.callback.ItemClickHandler;

import java.io.File;

import app.util4.ToastUtils;

import app.menu.click.ExportMenuListener;
import app.menu.click.OperateMenuClickListener;
import app.menu.click.PdfExportClickListener;
import app.menu.click.FileItemClickListener;

import callback.bridge.NetworkStatusMapper;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class DriverOcrActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the copy, translate and menu actions; menu listeners capture the current reference
     * when the menu opens.
     */
    public String resultText;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_driver_ocr;
    }

    @Override
    public int initVariableId() {
        // Binding variable id that BaseActivity uses to attach the view model to the layout.
        return 8;
    }

    @Override
    public BaseViewModel initViewModel() {
        MyApplication application = MyApplication.instance;
        // Same factory and view model class as the other OCR screen, scoped to this activity
        // through ViewModelProviders.
        OcrDataVM VM = ViewModelProviders.of(
                this, AppViewModelFactory.getInstance(null)).get(OcrDataVM.class);
        return VM;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 120 ties this branch to the camera launch in onClick; a cancelled capture
        // or any other code skips the upload.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            showDialog("识别中");
            // The uploaded file comes from a path returned by ImageStorage.newImageFile and is
            // placed under the "image" key of the request parameters.
            String filePath = ImageStorage.newImageFile(getApplicationContext()).getAbsolutePath();
            final ResultDispatcher resultHandler = new ResultDispatcher(this, 8);
            final ParamHolder params = new ParamHolder();
            File picFile = new File(filePath);
            params.fileParams.put("image", picFile);


            // NetworkStatusMapper wraps the dispatcher as the upload callback; the URL argument
            // chooses the OCR endpoint.
            OcrClient.with(this).upload(params, new NetworkStatusMapper(resultHandler),
                    "https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_license?");
        }
    }

    /**
     * Index passed to items 1, 2 and 3; items 5, 7 and 8 pass 1 instead, and item 6 passes 7.
     */
    public static final int DEFAULT_INDEX = 0;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_finish) {
            DriverOcrActivity.this.finish();
        } else if (id == R.id.bt_menu) {
            OperateMenuDialog operateMenuDialog = new OperateMenuDialog(DriverOcrActivity.this);
            // Item 4 is hidden before any listener is set, so its PDF export handler is never
            // reachable while it stays gone.
            operateMenuDialog.menuItem4.setVisibility(View.GONE);
            operateMenuDialog.menuItem1.setOnClickListener(new ExportMenuListener(operateMenuDialog, resultText, DEFAULT_INDEX));
            operateMenuDialog.menuItem2.setOnClickListener(new OperateMenuClickListener(operateMenuDialog, resultText, DEFAULT_INDEX));
            // The file and item handlers also receive the layout's contentLayout view along with
            // the text.
            operateMenuDialog.menuItem3.setOnClickListener(new FileItemClickListener(operateMenuDialog, ((ActivityDriverOcrBinding) binding).contentLayout, resultText, DEFAULT_INDEX));
            operateMenuDialog.menuItem4.setOnClickListener(new PdfExportClickListener(operateMenuDialog, ((ActivityDriverOcrBinding) binding).contentLayout, null, resultText));
            operateMenuDialog.menuItem5.setOnClickListener(new OperateMenuClickListener(operateMenuDialog, resultText, 1));
            operateMenuDialog.menuItem6.setOnClickListener(new ViewClickHandler(operateMenuDialog, resultText, 7));
            operateMenuDialog.menuItem7.setOnClickListener(new ExportMenuListener(operateMenuDialog, resultText, 1));
            operateMenuDialog.menuItem8.setOnClickListener(new ItemClickHandler(operateMenuDialog, ((ActivityDriverOcrBinding) binding).contentLayout, resultText, 1));
            operateMenuDialog.show();
        } else if (id == R.id.ll_filetags || id == R.id.retake_image) {
            Intent intent = new Intent(DriverOcrActivity.this, CameraActivity.class);
            // Each launch asks ImageStorage for a fresh output path for the camera to write to.
            intent.putExtra("outputFilePath",
                    ImageStorage.newImageFile(DriverOcrActivity.this.getApplication()).getAbsolutePath());
            intent.putExtra("contentType", "general");
            // Changing 120 here without changing onActivityResult would leave the capture
            // unprocessed.
            DriverOcrActivity.this.startActivityForResult(intent, 120);
        } else if (id == R.id.bt_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", resultText);// 将ClipData内容放到系统剪贴板里。
            // Overwrites whatever was on the clipboard with resultText and shows a long
            // confirmation toast.
            cm.setPrimaryClip(mClipData);
            ToastUtils.showToast("已复制成功", Toast.LENGTH_LONG);
        } else if (id == R.id.ll_translate) {
            Bundle bundle = new Bundle();
            // The text travels in the bundle under "content" to the translation screen.
            bundle.putString("content", resultText);
            startActivity(TranslateActivity.class, bundle);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Hooks all six buttons to this activity; onClick decides what to do from each view's id.
     */
    @Override
    public void initViewObservable() {
        ((ActivityDriverOcrBinding) binding).finishButton.setOnClickListener(this);
        ((ActivityDriverOcrBinding) binding).copyButton.setOnClickListener(this);
        ((ActivityDriverOcrBinding) binding).menuButton.setOnClickListener(this);
        ((ActivityDriverOcrBinding) binding).translateButton.setOnClickListener(this);
        ((ActivityDriverOcrBinding) binding).cameraButton.setOnClickListener(this);
        ((ActivityDriverOcrBinding) binding).retakeButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after the base pause logic so that analytics tracking stops at the end of the
        // pause.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base resume logic so that analytics tracking restarts once the screen is
        // active.
        MobclickAgent.onResume(this);
    }
}
