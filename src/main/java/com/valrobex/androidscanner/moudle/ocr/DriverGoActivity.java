/*
 * Screen that takes a photo through CameraActivity, uploads it for OCR, and runs actions on the
 * recognised text held in resultText. Tapping the camera or retake control launches the camera
 * with request code 121 and an output path. When the camera returns OK, onActivityResult shows a
 * progress dialog and uploads an image file through OcrClient, using an ErrorForwarder wrapped
 * around a ResultDispatcher bound to this activity as the callback. The copy, translate and menu
 * actions read resultText at the moment of the tap. The pause and resume callbacks report to
 * MobclickAgent.
 */
package com.valrobex.androidscanner.moudle.ocr;

import payment.util.ImageStorage;

import ui.task.ResultDispatcher;

import util.json.JsonUtils;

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
import com.valrobex.androidscanner.databinding.ActivityDriverGoBinding;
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

import callback.bridge.ErrorForwarder;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class DriverGoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Text that every action works on. Menu listeners get the reference when the menu is built, so
     * if the field is reassigned later, a dialog that is already open keeps the old text.
     */
    public String resultText;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_driver_go;
    }

    @Override
    public int initVariableId() {
        // Returned to BaseActivity as the data-binding variable id used for the view model.
        return 8;
    }

    @Override
    public BaseViewModel initViewModel() {
        MyApplication application = MyApplication.instance;
        // The view model is obtained through ViewModelProviders with the shared
        // AppViewModelFactory, so it is scoped to this activity's lifecycle.
        OcrDataVM VM = ViewModelProviders.of(this, AppViewModelFactory.getInstance(null)).get(OcrDataVM.class);
        return VM;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the camera launch that onClick starts with code 121; other codes and
        // cancelled captures do nothing here beyond the super call.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            showDialog("识别中");
            // A path from ImageStorage.newImageFile is wrapped in a File and sent as the "image"
            // file parameter.
            String filePath = ImageStorage.newImageFile(getApplicationContext()).getAbsolutePath();
            final ResultDispatcher resultHandler = new ResultDispatcher(this, 7);
            final ParamHolder params = new ParamHolder();
            File picFile = new File(filePath);
            params.fileParams.put("image", picFile);

            // The last argument selects the OCR endpoint; the response travels back through
            // ErrorForwarder into the ResultDispatcher.
            OcrClient.with(this).upload(params, new ErrorForwarder(resultHandler),
                    "https://aip.baidubce.com/rest/2.0/ocr/v1/driving_license?");
        }
    }

    /**
     * Mode index passed to several menu listeners; other items pass 1, or 7 for item 6.
     */
    public static final int DEFAULT_INDEX = 0;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_finish) {
            DriverGoActivity.this.finish();
        } else if (id == R.id.bt_menu) {
            OperateMenuDialog operateMenuDialog = new OperateMenuDialog(DriverGoActivity.this);
            // Item 4 is hidden, so its PDF listener below cannot be tapped while the item stays
            // gone.
            operateMenuDialog.menuItem4.setVisibility(View.GONE);
            // The same listener classes are reused with different indices: items 1 and 7 are
            // ExportMenuListener with 0 and 1, and items 2 and 5 are OperateMenuClickListener with
            // 0 and 1.
            operateMenuDialog.menuItem1.setOnClickListener(new ExportMenuListener(operateMenuDialog, resultText, DEFAULT_INDEX));
            operateMenuDialog.menuItem2.setOnClickListener(new OperateMenuClickListener(operateMenuDialog, resultText, DEFAULT_INDEX));
            operateMenuDialog.menuItem3.setOnClickListener(new FileItemClickListener(operateMenuDialog, ((ActivityDriverGoBinding) binding).contentLayout, resultText, DEFAULT_INDEX));
            operateMenuDialog.menuItem4.setOnClickListener(new PdfExportClickListener(operateMenuDialog, ((ActivityDriverGoBinding) binding).contentLayout, null, resultText));
            operateMenuDialog.menuItem5.setOnClickListener(new OperateMenuClickListener(operateMenuDialog, resultText, 1));
            operateMenuDialog.menuItem6.setOnClickListener(new ViewClickHandler(operateMenuDialog, resultText, 7));
            operateMenuDialog.menuItem7.setOnClickListener(new ExportMenuListener(operateMenuDialog, resultText, 1));
            operateMenuDialog.menuItem8.setOnClickListener(new ItemClickHandler(operateMenuDialog, ((ActivityDriverGoBinding) binding).contentLayout, resultText, 1));
            operateMenuDialog.show();
        } else if (id == R.id.ll_filetags || id == R.id.retake_image) {
            Intent intent = new Intent(DriverGoActivity.this, CameraActivity.class);
            // The request code 121 must stay equal to the check in onActivityResult, or the
            // captured result is ignored.
            intent.putExtra("outputFilePath",
                    ImageStorage.newImageFile(DriverGoActivity.this.getApplication()).getAbsolutePath());
            intent.putExtra("contentType", "general");
            DriverGoActivity.this.startActivityForResult(intent, 121);
        } else if (id == R.id.bt_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", resultText);// 将ClipData内容放到系统剪贴板里。
            // Replaces the system's primary clip with resultText, then confirms with a long toast.
            cm.setPrimaryClip(mClipData);
            ToastUtils.showToast("已复制成功", Toast.LENGTH_LONG);
        } else if (id == R.id.ll_translate) {
            Bundle bundle = new Bundle();
            // resultText goes to TranslateActivity under the "content" key.
            bundle.putString("content", resultText);
            startActivity(TranslateActivity.class, bundle);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Every button routes its click to onClick, which branches on the view id; a view whose id
     * matches no branch is ignored.
     */
    @Override
    public void initViewObservable() {
        ((ActivityDriverGoBinding) binding).finishButton.setOnClickListener(this);
        ((ActivityDriverGoBinding) binding).copyButton.setOnClickListener(this);
        ((ActivityDriverGoBinding) binding).menuButton.setOnClickListener(this);
        ((ActivityDriverGoBinding) binding).translateButton.setOnClickListener(this);
        ((ActivityDriverGoBinding) binding).cameraButton.setOnClickListener(this);
        ((ActivityDriverGoBinding) binding).retakeButton.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Called after super, so the base pause handling runs before the analytics session is
        // paused.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Called after super, so the analytics session resumes once the base resume handling is
        // done.
        MobclickAgent.onResume(this);
    }

    // Reads the "words" entry of the value stored under the given key
    public final String prepareWords(String tempWords, String words) {
        // Two lookups in sequence: with tempWords {"name":{"words":"A"}} and words "name", the
        // inner call yields {"words":"A"} and the outer call yields "A".
        return JsonUtils.getString(JsonUtils.getString(tempWords, words), "words");
    }
}
