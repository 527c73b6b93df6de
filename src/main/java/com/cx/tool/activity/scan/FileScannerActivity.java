/*
 * Shows a preview of scanned or locally stored pictures and lets the user save, edit, export,
 * rename or label them. onCreate builds the list of picture paths, either from ScannerApp statics
 * filled by the camera or from an intent extra that joins several paths with "/#/". It then hands
 * the first picture to PuzzleSaveTask, which runs on TaskRunner and reports back through
 * onSaveResult. Before opening another screen, prepareSelection writes the current selection back
 * into ScannerApp so that screen can read it. onActivityResult merges pictures that come back into
 * bitmapItems and the grid adapter, and onDestroy empties the shared bitmap cache.
 */
package com.cx.tool.activity.scan;

import ui.task.ResultDispatcher;
import ui.task.TaskRunnable;
import ui.task.TaskRunnable2;

import app.executor.TaskRunner;

import app.callback.SaveCallback;

import navigation.DensityUtils;

import toast.ToastUtil;

import app.bitmap.filter.BitmapFilter;
import app.bitmap.filter.FilterUtils;
import app.bitmap.model.BitmapItem;
import app.bitmap.model.FilterItem;
import app.bitmap.model.FilterType;
import app.cardtype.CardType;
import app.cardtype.Constants;
import app.imaging.ImageLoader;
import app.listeners.FileLabelListener;
import app.listeners.PuzzleSaveTask;
import app.scanner.ScannerApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.R;
import com.cx.tool.adapt.scan.FileScanAdapt;
import com.cx.tool.dialog.LabelDialog;
import com.cx.tool.dialog.UpFileNameDialog;
import com.cx.tool.utils.scan.DragItemHelperCallBack;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.activity.StatusBarActivity;
import com.valrobex.base.view.DistinctWarnView;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//显示扫描预览界面
public class FileScannerActivity extends StatusBarActivity implements View.OnClickListener, SaveCallback, FileScanAdapt.ScanCallback
{
    /**
     * Shared worker built with this activity as both callback and context. It holds the loading
     * dialog, the filter items, the first decoded bitmap, the list-hidden flag, the rename dialog
     * and the saved path.
     */
    public PuzzleSaveTask saveTask;
    public TextView countText, saveButton, pdfButton, exportButton;
    /** Shows the file's name; a rename sets it. */
    public TextView titleText;
    /** Batch recognition action, its first-visit tip, and the annotate button of one picture. */
    public TextView actionText, annotateText;
    public ImageView guideView;
    /** Shown over the grid while its pictures load. */
    public View emptyView;
    /** One picture only: it is shown alone, the grid stays hidden and a filter re-draws it. */
    public boolean pending;
    public DistinctWarnView warnView;
    public RecyclerView gridRecycler, thumbList;
    /**
     * A non-empty localLoad means the paths come from intent extras; an empty one means they come
     * from the camera. filePath is the first picture and is used as ScannerApp.pendingText.
     */
    public String localLoad, filePath, fileName;
    public Long fileId;
    public Context context;
    /**
     * Grid items in display order; each item added from the camera takes the list size at that
     * moment as its index.
     */
    public List<BitmapItem> bitmapItems;
    /**
     * Paths to act on; every branch of onCreate assigns it before its isEmpty check.
     */
    public List<String> selectedPaths = null;
    public FileScanAdapt imageAdapter;
    public ImageView thumbnailView;
    public LabelDialog labelDialog;
    public static final int DEFAULT_CODE = 0;
    /**
     * When true, prepareSelection only updates pendingText, the PDF button opens the label dialog,
     * and confirm saves selectedPaths as they are.
     */
    public boolean batchMode = false;
    public final BitmapFilter bitmapFilter = new BitmapFilter();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_file_scanner);
        context = this;
        localLoad = getIntent().getStringExtra("localLoad");
        // Later code casts saveTask.callback and saveTask.context back to FileScannerActivity,
        // which works because this instance is passed for both.
        saveTask = new PuzzleSaveTask(this, context);

        //底栏按钮
        gridRecycler = findViewById(R.id.recycler);
        thumbList = findViewById(R.id.thumb_list);
        countText = findViewById(R.id.count_text);
        titleText = findViewById(R.id.file_name_text);
        actionText = findViewById(R.id.text_action);
        annotateText = findViewById(R.id.annotate_text);
        guideView = findViewById(R.id.imgv_tips);
        emptyView = findViewById(R.id.empty_view);
        saveButton = findViewById(R.id.btn_save);
        warnView = findViewById(R.id.distinct_warn_view);
        thumbnailView = findViewById(R.id.btn_scan);
        pdfButton = findViewById(R.id.btn_pdf);
        exportButton = findViewById(R.id.btn_export);
        TextView confirmButton = findViewById(R.id.btn_confirm);

        findViewById(R.id.imgv_left).setOnClickListener(this);
        findViewById(R.id.imgv_delete).setOnClickListener(this);
        findViewById(R.id.btn_hidden).setOnClickListener(this);
        findViewById(R.id.btn_rename).setOnClickListener(this);
        findViewById(R.id.btn_puzzle).setOnClickListener(this);
        annotateText.setOnClickListener(this);

        confirmButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        pdfButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        // The thumbnail strip scrolls horizontally, while the main grid below uses two vertical
        // columns.
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbList.setLayoutManager(linearLayout);
        gridRecycler.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));

        //长按移动图片，并左右交换位置
        ItemTouchHelper.Callback callback = new DragItemHelperCallBack();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        // Dragging is attached to the grid only, not to the thumbnail strip.
        itemTouchHelper.attachToRecyclerView(gridRecycler);

        if (TextUtils.isEmpty(localLoad))
        {//检测拍摄单张
            // A single shot leaves its path in ScannerApp.pendingText, so it is wrapped in a
            // one-element list.
            if (!saveTask.isDuoZhangTake())
            {
                filePath = ScannerApp.pendingText;
                List<String> s = new ArrayList<>();
                s.add(filePath);
                selectedPaths = s;
            }
            else
            {//拍摄多张，默认选择第一张多长式预览
                // This shares the ScannerApp.pathList reference rather than copying it, and get(0)
                // expects at least one capture.
                selectedPaths = ScannerApp.pathList;
                filePath = selectedPaths.get(0);
            }
        }
        else
        {//本地加载，
            // Example: "d/1.jpg/#/d/2.xls/#/d/3.jpg" splits into three paths; 2.xls is dropped,
            // leaving 1.jpg and 3.jpg.
            String inList = getIntent().getExtras().getString("filePath");
            fileName = getIntent().getExtras().getString("fileName");
            fileId = getIntent().getExtras().getLong("id");
            FilterType[] filters = FilterUtils.defaultFilters;
            List<String> pathList = new ArrayList<>();
            for (String path : inList.split("/#/"))
            {
                //只取文件名判断，跳过表格文件
                int index = path.lastIndexOf(File.separator);
                String name = index == -1 ? path : path.substring(index + 1);
                if (!name.contains(".xls"))
                {
                    pathList.add(path);
                    Log.i("LogUtils:", "jxLocalData：" + path);
                }
            }
            selectedPaths = pathList;
            // If every path was a spreadsheet, the user sees a toast, filePath stays null and the
            // loading block below is skipped.
            if (selectedPaths.isEmpty())
            {
                ToastUtil.show(context, "图片加载失败，请退出重试");
            }
            else
            {
                filePath = selectedPaths.get(0);
            }
        }
        if (!selectedPaths.isEmpty())
        {//检查首张图片是否存在，存在则后台加载
            // Filter items are built from the first path and stored on saveTask; the path of the
            // first item is what gets checked on disk.
            List<FilterItem> filterItems = saveTask.items = FilterUtils.buildFilterItems(filePath);
            String firstPath = filterItems.get(0).path;
            if (firstPath != null && new File(firstPath).exists())
            {
                // The picture is decoded down to about 150x150. If that decode returns null, no
                // task starts and no loading dialog appears.
                if ((saveTask.bitmap = ImageLoader.decodeSampled(firstPath, 150, 150)) != null)
                {
                    saveTask.loadingDialog.showLoading();
                    TaskRunner.execute(saveTask);
                }
            }
            else
            {
                // A missing file is reported as an unsuccessful save, which finishes this screen
                // without opening the success screen.
                ToastUtil.show(saveTask.context, "检测到本地文件已删除");
                ((FileScannerActivity) saveTask.callback).onSaveResult(Boolean.FALSE);
            }
        }
        labelDialog = new LabelDialog(this, new FileLabelListener(this));
    }

    @Override
    public void onScanResult(Boolean type, String lastPath)
    {
        if (type)
        {
            Intent intent = new Intent(context, Camera2Activity.class);
            intent.putExtra("UseCamera", "添加图片");
            startActivityForResult(intent, 66);
        }
        else
        {
            prepareSelection();
            saveTask.startScannerForResult(SoloEditActivity.class, fileName, lastPath);
        }
    }

    /**
     * A null or empty list only shows a toast. Otherwise the loading dialog is shown and
     * TaskRunnable2 runs the save task with mode 3 in the background.
     */
    public final void saveImages(List<String> paths)
    {
        if (paths == null || paths.isEmpty())
            ToastUtil.show(context, "当前没有图片可以保存!");
        else
        {
            saveTask.loadingDialog.showLoading();
            TaskRunner.execute(new TaskRunnable2(saveTask, paths, 3));
        }
    }

    /**
     * Must run before starting any screen that reads ScannerApp.pendingText or pathList. When
     * bitmapItems is null and batchMode is off, nothing changes.
     */
    public final void prepareSelection()
    {
        if (batchMode)
        {
            ScannerApp.pendingText = filePath;
        }
        else if (bitmapItems != null)
        {
            // selectedPaths is replaced by the names of the selected grid items, and the shared
            // path list is overwritten with them.
            selectedPaths = FilterUtils.namesOfSelected(bitmapItems);
            ScannerApp.pendingText = filePath;
            ScannerApp.replacePathList(selectedPaths);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are tested before the request code, so a result of 6 or 666 takes
        // precedence even for request 66. Code 6 rebuilds the grid from the capture results.
        if (resultCode == 6)
        {
            List<String> captures = FilterUtils.captureResults();
            imageAdapter.clearItems();
            bitmapItems.addAll(FilterUtils.wrapAsItems(captures));
            imageAdapter.notifyDataSetChanged();
        }
        else if (resultCode == 666)
        {
            if (data != null)
            {
                String stringExtra = data.getStringExtra("FilePathKey");
                for (int i = 0; i < bitmapItems.size(); i++)
                {
                    if (bitmapItems.get(i).name.equals(stringExtra))
                    {
                        bitmapItems.get(i).replaceBitmap(null);
                        imageAdapter.notifyItemChanged(i);
                        Log.i("LogUtils:", "通知改变：" + bitmapItems.get(i).index);
                        break;
                    }
                }
            }
        }
        else if (66 == requestCode)
        {//添加图片
            List<String> additions = ScannerApp.pathList;
            // The camera leaves several shots in pathList or a single shot in pendingText.
            // Example: with pathList empty and pendingText "x.jpg", one item is added.
            if (additions.isEmpty() && !TextUtils.isEmpty(ScannerApp.pendingText))
            {
                additions = new ArrayList<>();
                additions.add(ScannerApp.pendingText);
            }
            if (!additions.isEmpty())
            {
                List<BitmapItem> items = this.bitmapItems;
                FilterType[] filters = FilterUtils.defaultFilters;
                for (int i = 0; i < additions.size(); i++)
                    items.add(new BitmapItem(items.size(), additions.get(i)));
                imageAdapter.notifyItemRangeInserted(bitmapItems.size() - additions.size(), additions.size());
            }
            // The run state returns to DuoZhangTake whether or not anything was added.
            CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        }

        // This check stands apart from the chain above, so result 67 reloads the thumbnail without
        // the cache whatever else matched.
        if (resultCode == 67)
            ImageLoader.loadNoCache(context, filePath, thumbnailView);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.imgv_left)
        {
            finish();
        }
        else if (view.getId() == R.id.imgv_delete)
        {
            // The delete icon only hides the tips image.
            findViewById(R.id.imgv_tips).setVisibility(View.GONE);
        }
        else if (view.getId() == R.id.btn_confirm)
        {
            // Batch mode, and a picture shown alone (no grid of items), save the paths given.
            // Otherwise only the selected items are saved.
            saveImages(batchMode || pending ? selectedPaths : FilterUtils.namesOfSelected(bitmapItems));
        }
        else if (view.getId() == R.id.annotate_text)
        {//标注：文字或标签
            labelDialog.show();
        }
        else if (view.getId() == R.id.btn_pdf)
        {
            if (batchMode)
            {
                labelDialog.show();
            }
            else
            {
                prepareSelection();
                saveTask.startEditor(ImageToPDFActivity.class, fileName);
            }
        }
        else if (view.getId() == R.id.btn_save)
        {//跳转编辑页后关闭当前界面
            String[] permissions = Constants.permissions;
            prepareSelection();
            // The editor class comes from DensityUtils and is cast to an Activity class; this
            // screen closes right after the editor starts.
            saveTask.startEditor((Class<? extends Activity>) DensityUtils.newWordActivity, fileName);
            finish();
        }
        else if (view.getId() == R.id.btn_hidden)//隐藏底部图片列表
        {
            // Toggles the list-hidden flag; the puzzle button reappears only in multi-shot mode.
            saveTask.listHidden = !saveTask.listHidden;
            if (saveTask.listHidden)
            {
                thumbList.setVisibility(View.GONE);
                findViewById(R.id.btn_puzzle).setVisibility(View.GONE);
            }
            else
            {
                if (saveTask.isDuoZhangTake())
                    findViewById(R.id.btn_puzzle).setVisibility(View.VISIBLE);
                thumbList.setVisibility(View.VISIBLE);
            }
        }
        else if (view.getId() == R.id.btn_rename)
        {//重命名文件名
            // Reuses the dialog owned by saveTask; its result goes through ResultDispatcher with
            // code 1.
            UpFileNameDialog dialog = saveTask.nameDialog;
            dialog.title = "修改文件名";
            dialog.oldName = fileName;
            dialog.filePath = filePath;
            dialog.listener = new ResultDispatcher(this, 1);
            dialog.show();
        }
        else if (view.getId() == R.id.btn_puzzle)
        {//拼图
            prepareSelection();
            // Opens the puzzle screen under request code 1, passing the stored file id.
            Intent intent = new Intent(saveTask.context, MorePuzzleActivity.class);
            intent.putExtra("FileIdKey", fileId);
            ((FileScannerActivity) saveTask.context).startActivityForResult(intent, 1);
        }
        else if (view.getId() == R.id.btn_export)
        {
            // The loading dialog appears before TaskRunnable runs mode 2 on this activity in the
            // background.
            saveTask.loadingDialog.showLoading();
            TaskRunner.execute(new TaskRunnable(this, 2));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void finish()
    {
        if (imageAdapter != null)
        {
            // Select mode is forced on before the check, and the items are cleared only when
            // nothing is selected.
            imageAdapter.inSelectMode = true;
            if (imageAdapter.isNoneSelected())
            {
                imageAdapter.clearItems();
                Log.d("LogUtils", "回收首次加载的BMP");
            }
            Log.d("LogUtils", "----------finish---------");
        }
        super.finish();
    }

    @Override
    public void onDestroy()
    {
        Log.d("LogUtils", "----------onDestroy---------");
        // Evicts the whole app-wide cache; an IllegalStateException is only logged.
        LruCache<String, Bitmap> lruCache = ScannerApp.bitmapCache;
        try
        {
            Log.i("LogUtils:", "清理内存:" + lruCache.size());
            lruCache.evictAll();
        }
        catch (IllegalStateException e)
        {
            Log.e("LogUtils", "没有可释放的内存");
        }
        if (bitmapItems != null)
        {
            for (int i = 0; i < bitmapItems.size(); i++)
            {
                BitmapItem item = bitmapItems.get(i);
                // After evictAll the lookup normally misses, so the bitmap of each item is
                // released unless the cache supplies the entry again.
                if (ScannerApp.bitmapCache.get(item.name) == null)
                    item.replaceBitmap(null);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSaveResult(Boolean isSave)
    {
        // A successful save opens the success screen with the saved path and a scan label for
        // single or multi-shot mode. The activity finishes in both cases.
        if (isSave)
        {
            Intent intent = new Intent(context, SaveSucceedActivity.class);
            intent.putExtra("FilePathKey", saveTask.savedPath);
            intent.putExtra("UseCamera", !saveTask.isDuoZhangTake() ? "文件扫描" : "批量文件扫描");
            startActivity(intent);
        }
        finish();
    }
}
