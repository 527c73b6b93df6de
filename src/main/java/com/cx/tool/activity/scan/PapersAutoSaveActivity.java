/*
 * Displays scanned document images and wires up save, back and share controls. It reads the card
 * type and file path from the launching intent, takes the captured image paths from FilterUtils,
 * and titles the screen with the first image's file name. It then loads the type and paths into
 * the shared IdCardRenderer instance, shows a loading dialog and runs a PhotoSaveTask on this
 * activity. Six buttons are wired to three listener classes, each given this activity and either
 * INITIAL_VALUE or 1.
 */
package com.cx.tool.activity.scan;

import text.StringUtils;

import task.TaskRunner;

import app.bitmap.filter.FilterUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import app.listeners.AutoSaveClickListener;
import app.listeners.AutoSaveClickListener2;
import app.listeners.FinishClickListener;
import app.listeners.PhotoSaveTask;

import app.popup.LoadingDialog;

import com.cx.tool.R;
import com.valrobex.base.activity.StatusBarActivity;
import com.valrobex.base.view.camera.CropView;

import image.render.IdCardRenderer;

import java.util.List;

public class PapersAutoSaveActivity extends StatusBarActivity {

    /**
     * If still unrecycled when the activity is destroyed, onDestroy recycles it and clears this
     * field.
     */
    public Bitmap bitmap;
    public Context activityContext;
    public String fileName;
    public List<String> imagePaths;
    public String filePath;
    public LoadingDialog papersHelper;
    public IdCardRenderer papersData;
    public String papersType;
    public CropView cropView;

    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_papers_save);

        // The loading dialog below is built with this context.
        activityContext = this;

        // 获取图片路径集合
        imagePaths = FilterUtils.captureResults();

        TextView title = this.findViewById(R.id.activity_scan_magic_idcard_save_title_ID);
        // 实例化裁剪视图
        this.cropView = this.findViewById(R.id.activity_big_puzzle_imageView_ID);
        // 禁止裁剪框缩放
        this.cropView.setIsScale(Boolean.FALSE);

        this.papersHelper = new LoadingDialog(activityContext);

        // 拿到传来的证件类型
        this.papersType = this.getIntent().getStringExtra("PapersTypeKey");
        // 拿到传来的文件路径
        filePath = this.getIntent().getStringExtra("FilePathKey");

        // On an empty type or no captured images, nothing is rendered and no button gets a
        // listener.
        if (papersType.isEmpty() || imagePaths.isEmpty())
            return;

        // 从第一张图片的路径中截取文件名
        String path = imagePaths.get(0);
        // This default title stays if the path is null or the substring fails.
        String newFileName = "\u65b0\u7684\u56fe\u7247";
        if (path != null) {
            int slashIndex = StringUtils.lastIndexOf(path, "/", 0, false, 6);
            int dotIndex = StringUtils.lastIndexOf(path, ".", 0, false, 6);
            // One past the last slash, so the name excludes it; for "/a/b/card.jpg" the name
            // becomes "card".
            int start = slashIndex + 1;
            // A dot before the slash or a missing dot makes substring throw, which is logged and
            // the default kept.
            try {
                newFileName = path.substring(start, dotIndex);
            } catch (Exception e) {
                Log.e("LogUtils", "\u6587\u4ef6\u540d\u83b7\u53d6\u5f02\u5e38:" + path);
            }
            if (!TextUtils.isEmpty("")) {
                newFileName = newFileName + "";
            }
        }
        fileName = newFileName;
        title.setText(newFileName);
        Log.w("LogUtils", "证件照类型 :" + papersType);


        // 正式开始处理图片
        if (IdCardRenderer.instance == null) {
            IdCardRenderer.instance = new IdCardRenderer();
        }
        IdCardRenderer renderer = IdCardRenderer.instance;
        renderer.cardType = papersType;
        renderer.images = imagePaths;
        papersData = renderer;
        // The dialog is shown before the background task starts.
        papersHelper.show();
        TaskRunner.execute(new PhotoSaveTask(this, INITIAL_VALUE));

        findViewById(R.id.activity_id_card_photo_save_action_bar_save_ImageView_ID)
                .setOnClickListener(new AutoSaveClickListener2(this, INITIAL_VALUE));
        findViewById(R.id.activity_scan_magic_idcard_save_back_ImageButton_ID)
                .setOnClickListener(new FinishClickListener(this, INITIAL_VALUE));
        findViewById(R.id.activity_big_puzzle_save_ImageView_ID)
                .setOnClickListener(new AutoSaveClickListener(this, INITIAL_VALUE));


        // The same listener classes are reused here with 1 instead of INITIAL_VALUE.
        findViewById(R.id.activity_scan_magic_idcard_save_more_ImageButton_ID)
                .setOnClickListener(new AutoSaveClickListener2(this, 1));
        findViewById(R.id.activity_id_card_photo_action_bar_save_ImageView_ID)
                .setOnClickListener(new FinishClickListener(this, 1));
        findViewById(R.id.activity_big_puzzle_share_ImageView_ID)
                .setOnClickListener(new AutoSaveClickListener(this, 1));

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checking isRecycled avoids a second recycle, and nulling the field lets the bitmap be
        // collected.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
