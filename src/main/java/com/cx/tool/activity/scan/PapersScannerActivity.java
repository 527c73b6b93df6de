/*
 * Shows scanned document images so the user can preview filters, apply one to every page, add a
 * watermark, annotate, edit, share or save the result. onCreate takes the image paths either from
 * capture results or from a "/#/"-joined intent extra, decodes a small thumbnail, points the
 * shared IdCardRenderer at the paths, and starts workRunnable on TaskRunner. workRunnable branches
 * on the pendingTask string and reports back through handler with message codes 0, 1, 2 or 404,
 * and the handler updates the views and dismisses the loading dialog. pendingTask must be set
 * before each execute and must not change until the handler has run, because case 2 reads it
 * again.
 */
package com.cx.tool.activity.scan;

import app.util.DeviceInfo;

import ui.task.TaskRunnable;
import ui.task.ResultDispatcher;

import navigation.DensityUtils;

import app.bitmap.model.FilterItem;
import app.bitmap.model.FilterType;
import app.bitmap.filter.BitmapFilter;
import app.bitmap.filter.FilterUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.R;
import com.cx.tool.activity.ImageAddLabelActivity;
import com.cx.tool.activity.ImageAddTextActivity;
import com.cx.tool.adapt.scan.FileScanBtnAdapt;
import com.cx.tool.dialog.LabelDialog;
import com.cx.tool.dialog.NoEmbezzleDialog;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.activity.StatusBarActivity;
import com.valrobex.base.dialog.FileShareDialog;
import com.valrobex.base.view.camera.CropView;
import com.valrobex.base.viewmodel.CameraViewModel;

import app.imaging.WatermarkGenerator;
import app.imaging.ImageLoader;
import app.imaging.ActivityStack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.scanner.ScannerApp;

import app.popup.LoadingDialog;

import app.listeners.ScannerClickListener;
import app.listeners.WatermarkClickListener;
import app.listeners.ScannerActionClickListener;
import app.listeners.ScannerLabelListener;
import app.listeners.DialogClickListener;

import permission.PermissionChecker;

import app.path.DocumentManager;

import app.cardtype.CardType;

import image.render.IdCardRenderer;

import executor.TaskRunner;

import text.StringUtils;

public class PapersScannerActivity extends StatusBarActivity {

    /**
     * Code for the message posted once the filter previews and first render are ready; the handler
     * matches it as the literal 0.
     */
    public static final int MSG_INIT = 0;

    /**
     * Set by result code 67: saves then re-read the file at savedPath instead of resultBitmap, and
     * the worker recycles that decoded copy afterwards.
     */
    public boolean cropped = false;
    /**
     * Set by applyImageEffect and cleared by result code 666.
     */
    public boolean processing = false;

    /**
     * Selects the workRunnable branch and, for the share, annotate and save tasks, what the
     * handler does with the written file.
     */
    public String pendingTask;
    public String papersType;
    /**
     * Created on the first save and reused afterwards, so later saves overwrite the same file.
     */
    public String savedPath;

    public NoEmbezzleDialog noEmbezzleDialog;
    public LabelDialog labelDialog;
    public CropView cropView;
    public RecyclerView recyclerView;

    public Context context;
    public TextView confirmButton;
    public TextView actionButton;

    public WatermarkGenerator watermarkDrawer;
    public BitmapFilter imageProcessor;
    public LoadingDialog progressHelper;

    /**
     * Replaced only through setResultBitmap, which recycles the previous bitmap.
     */
    public Bitmap resultBitmap;
    /**
     * The 150x150-sampled first image that every filter preview is computed from; recycled in
     * onDestroy.
     */
    public Bitmap thumbBitmap;

    public List<String> imagePaths;
    public List<FilterItem> cropItems;
    public boolean firstTest = false;
    public IdCardRenderer imageSession;
    /**
     * Filter chosen in applyImageEffect and read by the worker's full-image branch.
     */
    public FilterType effectFilter;
    /**
     * A value of 1 opens the text activity; any other value opens the label activity.
     */
    public int labelType;
    public String watermarkText = "请勿盗用";

    /**
     * True when the images came from the filePath extra rather than capture results.
     */
    public boolean fromFile = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        lightStatusBar = true;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_scan_detail_activity);

        this.context = this;

        imagePaths = new ArrayList<>();
        imageProcessor = new BitmapFilter();
        progressHelper = new LoadingDialog(context);

        TextView titleView = findViewById(R.id.fs_title_view);
        cropView = findViewById(R.id.fs_crop_view);
        cropView.setIsScale(false);
        recyclerView = findViewById(R.id.fs_recycler_view);
        actionButton = findViewById(R.id.fs_mark_btn);

        final Intent intent = getIntent();
        papersType = intent.getStringExtra("PapersTypeKey");
        firstTest = intent.getBooleanExtra("firstTestFunctionKey", false);

        // Without a filePath extra, images come from the capture results and the action label
        // depends on firstTest.
        String src = intent.getStringExtra("filePath");
        if (src == null) {
            imagePaths = FilterUtils.captureResults();
            String str = firstTest ? "完成体验" : "保存";
            actionButton.setText(str);

        } else {
            fromFile = true;
            // several paths arrive joined with "/#/"
            Iterable<String> paths = StringUtils.split(src, new String[]{"/#/"}, false, 0, 6);
            // Empty pieces are skipped, so the list holds only non-empty paths.
            List<String> stringList = new ArrayList<>();
            for (String v : paths) {
                if (v.length() > 0) {
                    stringList.add(v);
                }
            }
            imagePaths = stringList;
            // Strips the prefix so the renderer receives the bare card type.
            papersType = papersType.replace("证件扫描_", "");
        }

        Log.i("LogUtils:", "证件类型：" + papersType);

        // With no images the activity stays open, but no listeners are attached and no background
        // work starts.
        if (imagePaths.isEmpty()) {
            Log.e("LogUtils", "pathList：== null");
            return;
        }

        noEmbezzleDialog = new NoEmbezzleDialog(this);
        // The watermark generator and renderer are lazily created singletons, so their fields are
        // shared with any other user.
        if (WatermarkGenerator.instance == null) {
            WatermarkGenerator.instance = new WatermarkGenerator(null);
        }
        watermarkDrawer = WatermarkGenerator.instance;
        confirmButton = findViewById(R.id.fs_confirm_mark_btn);
        findViewById(R.id.fs_back_btn).setOnClickListener(new ScannerClickListener(this, 0));
        findViewById(R.id.fs_image_label_btn).setOnClickListener(new ScannerActionClickListener(this, 0));
        confirmButton.setOnClickListener(new WatermarkClickListener(this, 0));
        actionButton.setOnClickListener(new ScannerClickListener(this, 1));
        labelDialog = new LabelDialog(this, new ScannerLabelListener(this));

        findViewById(R.id.fs_edit_image_btn).setOnClickListener(new ScannerActionClickListener(this, 1));
        findViewById(R.id.fs_mark_clear_btn).setOnClickListener(new WatermarkClickListener(this, 1));

        // The first path drives the thumbnail, the title and the filter list.
        String path = imagePaths.get(0);
        thumbBitmap = ImageLoader.decodeSampled(path, 150, 150);
        // Returns before the renderer is configured or the loading dialog is shown.
        if (thumbBitmap == null) {
            return;
        }

        if (IdCardRenderer.instance == null) {
            IdCardRenderer.instance = new IdCardRenderer();
        }
        IdCardRenderer renderer = IdCardRenderer.instance;
        renderer.cardType = papersType;
        renderer.images = imagePaths;
        // imageSession now refers to the shared renderer holding this card type and path list.
        imageSession = renderer;

        String title = "新的图片";
        if(path != null) {
            // The title is the substring after the index found for "/" and before the one found
            // for "."; an invalid range falls into the catch and keeps the default title.
            int i = StringUtils.findIndex(path,"/",0,false,6) + 1;
            int l = StringUtils.findIndex(path,".",0,false,6);

            try {
                title = path.substring(i,l);
            } catch (Exception e) {
                Log.e("LogUtils","文件名获取异常:"+path);
            }

            if(!TextUtils.isEmpty(""))title += "";
        }
        titleView.setText(title);

        // These entries receive their preview bitmaps in the worker and back the horizontal button
        // list.
        cropItems = FilterUtils.buildFilterItems(path);
        // Dismissed by the handler after the worker posts its message.
        progressHelper.show();

        pendingTask = "加载按钮特效";
        TaskRunner.execute(workRunnable);

    }

    /**
     * Runs on a TaskRunner thread, so it hands results to the main thread only through handler
     * messages.
     */
    public final Runnable workRunnable = new Runnable() {

        @Override
        public void run() {

            if (pendingTask.equals("加载按钮特效")) {

                for(int i=0;i<cropItems.size();i++) {
                    FilterItem f = cropItems.get(i);
                    // Each preview filters the small thumbnail, not the full image, which keeps
                    // this step cheap.
                    f.bitmap = imageProcessor.applyFilter(f.type, thumbBitmap);
                }

                // setResultBitmap recycles any earlier result before keeping the new render.
                setResultBitmap(imageSession.render());
                handler.sendEmptyMessage(MSG_INIT);

            } else if (pendingTask.equals("加载图片特效")) {

                List<String> paths = imagePaths;
                if(paths.isEmpty()) return;

                // Every page is decoded at up to 5000x7000, filtered with effectFilter and cached
                // in ScannerApp.bitmapCache under its path.
                for(String path : paths) {
                    Bitmap bitmap = ImageLoader.decodeSampled(path, 5000, 7000);
                    bitmap = imageProcessor.applyFilter(effectFilter, bitmap);
                    ScannerApp.bitmapCache.put(path, bitmap);
                }

                // The new render goes to the main thread as code 1, where it replaces
                // resultBitmap.
                handler.sendMessage(handler.obtainMessage(1, imageSession.render()));

            } else if (pendingTask.equals("分享图片") || pendingTask.equals("标注图片") || pendingTask.equals("保存图片")) {

                // Source choice: after an edit, reread the saved file; otherwise reuse
                // resultBitmap unless it is missing or recycled, in which case render again.
                Bitmap rendered, waterMark = null;
                if (cropped && savedPath != null) {
                    rendered = ImageLoader.decodeSampled(savedPath, 5000, 7000);
                } else {
                    if(resultBitmap == null || resultBitmap.isRecycled()) {
                        rendered = imageSession.render();
                    } else {
                        rendered = resultBitmap;
                    }
                }

                // Code 404 only logs, but the handler still dismisses the loading dialog.
                if (rendered == null) {
                    handler.sendEmptyMessage(404);
                    return;
                }

                // The name uses DeviceInfo.fileSuffix() and is built once, on the first save.
                if (savedPath == null || savedPath.isEmpty()) {

                    String path = DocumentManager.papersDir;
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String name = "证件扫描" + DeviceInfo.fileSuffix() + ".jpg";

                    savedPath = path + File.separator + name;

                } else Log.d("LogUtils", "已存在，直接使用");


                if (cropView.isWatermarkEnabled()) {

                    // The watermark is drawn onto a same-sized RGB_565 copy, leaving rendered
                    // unchanged.
                    Bitmap bitmap = Bitmap.createBitmap(rendered.getWidth(), rendered.getHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawBitmap(rendered, 0, 0, null);

                    float textSize = 50;
                    // Either dimension being small switches sizes: 1200x2500 gives text 20 and
                    // spacing 35, while 2000x3000 gives text 50 and spacing 65.
                    if(rendered.getWidth() < 1500 || rendered.getHeight() < 2000) textSize = 20;

                    watermarkDrawer.textSize = textSize;
                    watermarkDrawer.spacing = textSize + 15;

                    waterMark = watermarkDrawer.createWatermark(context, watermarkText, rendered.getWidth(), rendered.getHeight());
                    canvas.drawBitmap(waterMark, 0, 0, null);

                    // The composited copy and the watermark are freed right after writing;
                    // rendered itself is kept.
                    saveToPath(savedPath, bitmap);
                    bitmap.recycle();
                    if(waterMark != null) waterMark.recycle();

                } else saveToPath(savedPath, rendered);

                // Only when cropped was rendered decoded here from savedPath; otherwise it may be
                // resultBitmap, which is still on screen.
                if (cropped) rendered.recycle();
                // Code 2 carries the written path to the handler.
                final Message msg = new Message();
                msg.what = 2;
                msg.obj = savedPath;
                handler.sendMessage(msg);

            }
        }
    };

    /**
     * Runs on the main thread, and every message ends by dismissing the loading dialog.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The preview list is built only now, after the worker has filled each item's
                    // bitmap.
                    initRecyclerView();
                    if(resultBitmap != null && !resultBitmap.isRecycled())cropView.setBitmap(resultBitmap);
                    break;

                case 1:
                    setResultBitmap((Bitmap) msg.obj);
                    if(resultBitmap != null && !resultBitmap.isRecycled())
                        cropView.setBitmap(resultBitmap);
                    break;

                case 2:

                    // The action taken depends on pendingTask, which is still the value the worker
                    // ran with.
                    String path = msg.obj.toString();

                    if (pendingTask.equals("标注图片")) {
                        Class cls = labelType == 1 ? ImageAddTextActivity.class : ImageAddLabelActivity.class;
                        launchActivityForResult(PapersScannerActivity.this, cls, savedPath);

                    } else if (pendingTask.equals("分享图片")) {

                        FileShareDialog fileShareDialog = new FileShareDialog(context, 2);
                        fileShareDialog.showForFile(path);

                    } else if (pendingTask.equals("保存图片")) {
                        // Saving opens the activity class held by DensityUtils, clears the
                        // activity stack and finishes this screen.
                        Intent intent = new Intent(context, DensityUtils.papersAutoSaveActivity);
                        intent.putExtra("PapersTypeKey", papersType);
                        if (path != null) {
                            intent.putExtra("FilePathKey", path);
                        }
                        startActivity(intent);
                        ActivityStack.finishAll();
                        finish();
                    }
                    break;

                case 404:
                    Log.e("LogUtils", "加载失败");
                    break;
            }
            progressHelper.dismiss();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 67 means the file at savedPath was edited, so it becomes the displayed and saved
        // source.
        if (resultCode == 67) {
            cropped = true;
            cropView.setFilePath(savedPath);

        } else if (resultCode == 666) {
            // Result 666 follows the edit screen opened by openEditImage: a background task with
            // code 4 starts and both flags reset.
            progressHelper.show();
            TaskRunner.execute(new TaskRunnable(this, 4));
            cropped = processing = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees both bitmaps and empties the shared cache; evictAll's IllegalStateException is
        // caught and logged.
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
        setResultBitmap(null);
        try {
            ScannerApp.bitmapCache.evictAll();
        } catch (IllegalStateException e) {
            Log.e("LogUtils", "没有可释放的内存");
        }

    }

    /**
     * Recycles the previous bitmap before storing the new one; passing null just frees the current
     * one.
     */
    public final void setResultBitmap(Bitmap bitmap) {

        if (this.resultBitmap != null && !this.resultBitmap.isRecycled()) {
            this.resultBitmap.recycle();
            this.resultBitmap = null;
        }

        this.resultBitmap = bitmap;
    }

    /**
     * Writes JPEG at quality 80; with the storage-management permission it creates two directories
     * first, and any error is printed and swallowed.
     */
    private void saveToPath(String path, Bitmap bitmap) {

        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream;
        try {
            if (PermissionChecker.hasPermission(ScannerApp.appContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                DocumentManager.ensureDirectory(DocumentManager.discernDir);
                DocumentManager.ensureDirectory(DocumentManager.scannerDir);
                Log.i("LogUtils:", "目录创建成功");
            }

            File file = new File(path);
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // With a null bitmap the file is still created, but left empty.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
            }
            bufferedOutputStream.flush();
            bufferedOutputStream.close();

        } catch (Exception e) {
            System.out.println(e.getMessage());

        } finally {
            // Closes the underlying stream again in case the failure came before the buffered
            // close.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Lays the filter buttons out horizontally; item clicks go to a ResultDispatcher with code 3.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        FileScanBtnAdapt btnAdapt = new FileScanBtnAdapt(context, cropItems);
        btnAdapt.listener = new ResultDispatcher(this, 3);
        recyclerView.setAdapter(btnAdapt);
    }

    /**
     * Sets the filter and task key before starting the worker, so it takes the full-image branch.
     */
    public final void applyImageEffect(FilterItem item) {
        progressHelper.show();
        effectFilter = item.type;
        pendingTask = "加载图片特效";
        TaskRunner.execute(workRunnable);
        this.processing = true;
    }

    /**
     * Clears the activity stack, sets the camera state, passes the path list to ScannerApp and
     * opens the crop screen with request 666, which onActivityResult handles.
     */
    public final void openEditImage() {
        ActivityStack.finishAll();
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);

        ScannerApp.replacePathList(imagePaths);

        Intent intent = new Intent(context, ImageCutActivity.class);
        intent.putExtra("UseCamera", "编辑图片");
        startActivityForResult(intent, 666);
    }

    /**
     * Opens the annotation screen with request code 1 and the file path; SINGLE_TOP reuses an
     * instance already on top.
     */
    public static void launchActivityForResult(PapersScannerActivity activity, Class cls, String path) {
        Intent intent = new Intent(activity.context, cls);
        intent.putExtra("FilePathKey", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Asks for confirmation; the positive button runs DialogClickListener with code 0.
     */
    public static void showClearWatermarkDialog(PapersScannerActivity activity) {
        new AlertDialog.Builder(activity.context)
                .setTitle("提示")
                .setMessage("该操作将会清空水印效果，确定要继续吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogClickListener(activity, 0)).show();
    }

}
