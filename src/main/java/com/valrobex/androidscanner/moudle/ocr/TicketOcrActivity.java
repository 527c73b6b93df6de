/*
 * Lets the user photograph a receipt, send the photo for text recognition and then work with the
 * recognized text. Tapping the action image or the subtitle starts CameraActivity with an output
 * path from ImageStorage under request code 124. onActivityResult reads the photo back from that
 * same path and passes it to OcrClient. The save, share and copy buttons all work from the
 * recognizedText field, handing it to a menu dialog, to TranslateActivity or to the clipboard.
 */
package com.valrobex.androidscanner.moudle.ocr;

import payment.util.ImageStorage;

import android.app.Activity;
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
import com.valrobex.androidscanner.databinding.ActivityTicketOcrBinding;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;
import com.valrobex.androidscanner.moudle.scan.TranslateActivity;
import com.umeng.analytics.MobclickAgent;

import app.ocr.request.ParamHolder;

import app.callback.ItemClickHandler;
import app.callback.ViewClickHandler;

import java.io.File;

import app.util4.ToastUtils;

import app.menu.click.OperateMenuClickListener;
import app.menu.click.PdfExportClickListener;
import app.menu.click.FileItemClickListener;
import app.menu.click.ExportMenuListener;

import app.listeners.ScanActionHandler;

import callback.bridge.RecordTextForwarder;

import app.util.sink.OcrClient;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 票据识别
 */
public class TicketOcrActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the last argument to three of the save menu's listeners; other items pass the
     * literal 1 or 7 instead.
     */
    public final static int DEFAULT_VALUE = 0;
    /**
     * Common source of text for the save, share and copy actions; each click reads whatever value
     * the field holds at that moment.
     */
    public String recognizedText;

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onResume(this);
    }

    /**
     * Mirrors the MobclickAgent call in onResume so that each visible period of this page is
     * closed for the page statistics.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Nothing is read from the intent; the screen starts with no recognized text.
     */
    @Override
    public void initData() {

    }

    /**
     * 页面布局
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ticket_ocr;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    /**
     * 创建 ViewModel
     */
    @Override
    public BaseViewModel initViewModel() {
        MyApplication application = MyApplication.instance;
        // The view model is scoped to this activity, so a configuration change gets the same
        // OcrDataVM instance back.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(null)).get(OcrDataVM.class);
    }

    /**
     * 设置点击监听
     */
    @Override
    public void initViewObservable() {
        ((ActivityTicketOcrBinding) binding).backImage.setOnClickListener(this);
        ((ActivityTicketOcrBinding) binding).actionImage.setOnClickListener(this);
        ((ActivityTicketOcrBinding) binding).saveText.setOnClickListener(this);
        ((ActivityTicketOcrBinding) binding).shareText.setOnClickListener(this);
        ((ActivityTicketOcrBinding) binding).copyText.setOnClickListener(this);
        ((ActivityTicketOcrBinding) binding).subtitleText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera launch in onClick uses request code 124, and a cancelled capture (any
        // result other than RESULT_OK) leaves the screen unchanged.
        if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            showDialog("识别中");
            // Rebuilds the same path that onClick gave CameraActivity as its output file, so this
            // points at the photo just taken.
            String filePath = ImageStorage.getImageFile(getApplicationContext()).getAbsolutePath();
            ScanActionHandler callback = new ScanActionHandler(this, 7);
            ParamHolder param = new ParamHolder();
            File file = new File(filePath);
            // The photo goes out as the file part image, with detect_direction sent as the plain
            // string parameter true.
            param.fileParams.put("image", file);
            param.stringParams.put("detect_direction", "true");
            // The recognition result is handed through RecordTextForwarder to the
            // ScanActionHandler built above.
            OcrClient.getInstance(this).recognize(param, new RecordTextForwarder(callback), "https://aip.baidubce.com/rest/2.0/ocr/v1/receipt?");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.action_image:
            // Both views start the same capture; CameraActivity is told the content type general
            // and the file to write the photo to.
            case R.id.subtitle_text: {
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, ImageStorage.getImageFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");
                // Request code 124 must match the check in onActivityResult, or the captured photo
                // is never sent for recognition.
                startActivityForResult(intent, 124);
            }
            break;
            case R.id.save_text: {
                OperateMenuDialog menuDialog = new OperateMenuDialog(this);
                // The text is read once, when the menu opens, so all eight listeners work on the
                // same value.
                String recognizedText = this.recognizedText;
                LinearLayout layout = ((ActivityTicketOcrBinding) binding).bottomLayout;
                // Item 4 is hidden, so the PDF export listener attached to it below cannot be
                // tapped from the visible menu.
                menuDialog.menuItem4.setVisibility(View.GONE);
                menuDialog.menuItem1.setOnClickListener(new ExportMenuListener(menuDialog, recognizedText, DEFAULT_VALUE));
                menuDialog.menuItem2.setOnClickListener(new OperateMenuClickListener(menuDialog, recognizedText, DEFAULT_VALUE));
                menuDialog.menuItem3.setOnClickListener(new FileItemClickListener(menuDialog, layout, recognizedText, DEFAULT_VALUE));
                menuDialog.menuItem4.setOnClickListener(new PdfExportClickListener(menuDialog, layout, null, recognizedText));
                menuDialog.menuItem5.setOnClickListener(new OperateMenuClickListener(menuDialog, recognizedText, 1));
                menuDialog.menuItem6.setOnClickListener(new ViewClickHandler(menuDialog, recognizedText, 7));
                menuDialog.menuItem7.setOnClickListener(new ExportMenuListener(menuDialog, recognizedText, 1));
                menuDialog.menuItem8.setOnClickListener(new ItemClickHandler(menuDialog, layout, recognizedText, 1));
                menuDialog.show();
            }
            break;
            case R.id.share_text: {
                Bundle bundle = new Bundle();
                // TranslateActivity receives the text under the key content.
                bundle.putString("content", recognizedText);
                startActivity(TranslateActivity.class, bundle);
            }
            break;
            case R.id.copy_text: {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is stored as plain text under the label Label and replaces the current
                // primary clip.
                ClipData mClipData = ClipData.newPlainText("Label", recognizedText);
                cmb.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制成功", Toast.LENGTH_LONG);
            }
            break;
            default:
                break;
        }
    }
}
