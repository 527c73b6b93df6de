/*
 * Splits the cropped scan images into pages for a chosen grid layout and shows the pages as a
 * vertical list with a page counter. onCreate refills the shared layout option list and shows it
 * as a one-row button grid. It then takes the capture result paths and starts a background task
 * with the loading dialog up. applyLayout rebuilds puzzlePages from loadedImages, using addPages
 * for the multi-image layouts, and replaces the result adapter and scroll listener each time.
 * Saving subscribes a PuzzleResultCallback to bitmapStore and only works after a layout has been
 * applied, since it requires puzzleAdapter.
 */
package com.cx.tool.activity.scan;

import handles.ActivityHandle;

import app.bitmap.filter.FilterUtils;
import app.bitmap.model.FilterParam;
import app.bitmap.model.ImageGroup;
import app.listeners.PageIndicatorScrollListener;
import app.listeners.PuzzleResultCallback;
import app.popup.LoadingDialog;
import app.scanner.ScannerApp;
import image.render.BitmapLoader;
import app.base.BaseItem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.tool.R;
import com.cx.tool.adapt.scan.PuzzleBtnAdapt;
import com.cx.tool.adapt.scan.PuzzleImageAdapter;
import com.valrobex.base.activity.StatusBarActivity;

import java.util.ArrayList;
import java.util.List;

import ui.task.UiActionTask;
import threads.TaskRunner;

/**
 * 扫描件进行多图拼接，选择拼接布局
 */
public class MorePuzzleActivity extends StatusBarActivity implements ActivityHandle, View.OnClickListener {

    public RecyclerView puzzleButtonRecycler;
    public RecyclerView resultRecyclerView;
    public TextView pageCountText;
    public BitmapLoader<Bitmap> bitmapStore;
    public List<String> imagePaths; //裁剪图文件路径
    public Context context;
    /**
     * -1 when the intent carries no "FileIdKey".
     */
    public Long fileId;
    public PuzzleImageAdapter puzzleAdapter;
    public LoadingDialog progressDialog;
    /**
     * Recreated on every save, just before the result callback is subscribed.
     */
    public StringBuilder pathBuilder;

    //每一页的图片集合
    public final List<ImageGroup> puzzlePages = new ArrayList<>();
    public final List<String> selectedPaths = new ArrayList<>();
    public final List<String> tempPaths = new ArrayList<>();
    //当前加载的图片集合
    public final List<BaseItem> loadedImages = new ArrayList<>();
    public final int defaultSpan = 6;
    /**
     * After onCreate this refers to the shared FilterUtils.filterParams list itself, which
     * onCreate clears and refills, so other users of that list see these options.
     */
    public List<FilterParam> layoutOptions = new ArrayList<>();
    /**
     * Kept so the previous listener can be removed when a layout is reapplied; otherwise two
     * listeners would update the counter.
     */
    private PageIndicatorScrollListener pageScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = MorePuzzleActivity.this;
        lightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_puzzle);

        fileId = getIntent().getLongExtra("FileIdKey", -1L);
        pageCountText = findViewById(R.id.image_gallery_cur_page);
        puzzleButtonRecycler = findViewById(R.id.picture_puzzle_button_list);
        resultRecyclerView = findViewById(R.id.puzzle_result_viewpager);
        (findViewById(R.id.image_puzzle_save)).setOnClickListener(this);
        (findViewById(R.id.image_puzzle_back)).setOnClickListener(this);

        progressDialog = new LoadingDialog(context);
        bitmapStore = new BitmapLoader<>();

        layoutOptions = FilterUtils.filterParams;
        layoutOptions.clear();
        // Each option pairs a label and icon with the layout number applyLayout switches on; for
        // example "3x1" carries 6, which puts three images on each page.
        layoutOptions.add(new FilterParam("1x1", R.drawable.icon_puzzle11, 1));
        layoutOptions.add(new FilterParam("2x1", R.drawable.icon_puzzle21, 3));
        layoutOptions.add(new FilterParam("1x2", R.drawable.icon_puzzle12, 2));
        FilterParam bottomButton = new FilterParam("3x1", R.drawable.icon_puzzle31, 6);
        // Only the 3x1 option has enabled set here.
        bottomButton.enabled = true;
        layoutOptions.add(bottomButton);
        layoutOptions.add(new FilterParam("2x2", R.drawable.icon_puzzle22, 4));
        layoutOptions.add(new FilterParam("2x3", R.drawable.icon_puzzle23, 5));
        layoutOptions.add(new FilterParam("3x2", R.drawable.icon_puzzle32, 7));

        // The span count equals the number of options, so all seven buttons sit in a single row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, layoutOptions.size());
        puzzleButtonRecycler.setLayoutManager(linearLayoutManager);
        PuzzleBtnAdapt puzzleButtonsApt = new PuzzleBtnAdapt(this, layoutOptions);
        puzzleButtonRecycler.setAdapter(puzzleButtonsApt);
        puzzleButtonsApt.listener = this;

        //将图片返回路径存入待处理列表
        imagePaths = FilterUtils.captureResults();
        progressDialog.showLoading();
        // The loading dialog stays up until this background task ends.
        TaskRunner.execute(new UiActionTask(this, 5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清理图片资源文件
        for (int i=0; i <loadedImages.size(); i++){
            BaseItem selImg = loadedImages.get(i);
            if (ScannerApp.bitmapCache.get(selImg.key) == null){
                //缓存中没有数据则回收本地
                selImg.bitmap.recycle();
                Log.d("LogUtils", "清理本地加载的图片:" + i);
            }
        }
        loadedImages.clear();
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        if (btnId == R.id.image_puzzle_save){
            // Save is ignored until applyLayout has built the result adapter.
            if (puzzleAdapter != null){
                pathBuilder = new StringBuilder();
                bitmapStore.subscribe(new PuzzleResultCallback(this));
            }
        }else if (btnId == R.id.image_puzzle_back){
            MorePuzzleActivity.this.finish();
        }
    }

    /**
     * 按每页图片数量将图片分页
     * @param pageCount 页数
     * @param startIndex 起始图片序号
     * @param pageSize 每页图片数量
     * @param layoutMode 页面布局序号
     */
    public final void addPages(double pageCount, int startIndex, int pageSize, int layoutMode) {
        // Example: 5 images with pageSize 2 gives pageCount 3 and pages [0,1], [2,3], [4].
        for (int index = 0; index < pageCount; index++){
            List<BaseItem> pageImages = new ArrayList<>(); //当前页面图片集合
            int pageCapacity = 0;
            // startIndex carries over from page to page, so each image lands on one page and the
            // last page holds the remainder.
            while (startIndex < loadedImages.size()){
                pageImages.add(loadedImages.get(startIndex));
                ++pageCapacity;
                ++startIndex;
                if (pageCapacity >= pageSize){
                    break;
                }
            }
            puzzlePages.add(new ImageGroup(pageImages, layoutMode));
        }
    }

    /**
     * 调用该方法进行图片拼接
     * @param layoutMode 页面布局序号
     */
    @SuppressLint("SetTextI18n")
    public final void applyLayout(int layoutMode) {
        if (!puzzlePages.isEmpty()){
            puzzlePages.clear(); //存放每一页的图片集合
        }
        // Any other layout number leaves puzzlePages empty and the counter reads "1/0".
        switch (layoutMode){
            case 1: //11
                // One image per page, so the page count equals the image count.
                int pages = (int) Math.ceil(loadedImages.size());
                for (int index = 0; index <pages; index++){
                    List<BaseItem> pageImages = new ArrayList<>(); //当前页面图片集合
                    pageImages.add(loadedImages.get(index));
                    puzzlePages.add(new ImageGroup(pageImages, layoutMode));
                }
                break;
            case 2: //12
            case 3: //21
                //每页两张图片
                addPages(Math.ceil(loadedImages.size()/2f), 0, 2, layoutMode);
                break;
            case 4: //22
                //每页4张图片
                addPages(Math.ceil(loadedImages.size()/4f), 0, 4, layoutMode);
                break;
            case 5: //23
            case 7: //32
                //每页6张图片
                addPages(Math.ceil(loadedImages.size()/6f), 0, 6, layoutMode);
                break;
            case 6: //31
                //每页3张图片
                addPages(Math.ceil(loadedImages.size()/3f), 0, 3, layoutMode);
                break;
        }

        // The counter starts at page 1; the scroll listener updates it as the list moves.
        pageCountText.setText("1/" + puzzlePages.size());
        //使用适配器快速更新UI
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(layoutManager);
        puzzleAdapter = new PuzzleImageAdapter(context, puzzlePages);
        resultRecyclerView.setAdapter(puzzleAdapter);
        //添加页面滑动监听器，通知是当前第几页
        if (pageScrollListener != null){
            resultRecyclerView.removeOnScrollListener(pageScrollListener);
        }
        pageScrollListener = new PageIndicatorScrollListener(this);
        resultRecyclerView.addOnScrollListener(pageScrollListener);
    }


}
