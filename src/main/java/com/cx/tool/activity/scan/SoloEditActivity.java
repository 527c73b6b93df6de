/*
 * Shows the captured images in a ViewPager, one page per path from FilterUtils.captureResults(),
 * and opens on the page whose path matches the FilePathKey extra. filePath always follows the
 * selected page, and soloEditClick hands it on to export as PDF, text recognition or the image cut
 * screen. When the cut screen returns result code 666, the pages are rebuilt and modified is set,
 * so leaving returns code 666 with the current path. The camera run state is read in onCreate,
 * switched to DanZhangTake on every click and put back in onDestroy.
 */
package com.cx.tool.activity.scan;

import app.imaging.ImageLoader;

import toast.ToastUtil;

import navigation.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cx.tool.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.valrobex.base.activity.ImageCutActivity;
import com.valrobex.base.activity.StatusBarActivity;
import com.valrobex.base.adapt.BasePageAdapt;
import com.valrobex.base.viewmodel.CameraViewModel;


import app.bitmap.filter.FilterUtils;
import app.cardtype.CardType;
import app.scanner.ScannerApp;

import java.util.ArrayList;
import java.util.List;

public class SoloEditActivity extends StatusBarActivity
        implements ViewPager.OnPageChangeListener {
    // 当前模式的前一个状态，退出时恢复
    public CardType cameraMode;
    public Context context;
    // 正在编辑中的图片
    public String fileName, filePath;
    public TextView pageIndicator;


    // 是否被编辑过
    public boolean modified;
    public ViewPager viewPager;
    public List<String> filePaths;
    public final List<ImageView> pageViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_activity_solo_edit);
        context = this;
        // Read before the extras check, so onDestroy can restore it even when loading fails.
        cameraMode = CameraViewModel.runState.getValue();
        Intent intent = getIntent();
        fileName = intent.getStringExtra("FileNameKey");
        filePath = intent.getStringExtra("FilePathKey");
        // If either extra is missing, only a toast is shown: filePaths, viewPager and
        // pageIndicator stay null and no pages are built.
        if (fileName == null || filePath == null) {
            ToastUtil.show(this, "加载失败,请退出重试");
            return;
        }
        //获取所有要编辑的图片
        filePaths = FilterUtils.captureResults();
        buildPageViews();
        viewPager = findViewById(R.id.edit_viewPager);
        pageIndicator = findViewById(R.id.edit_page_indicator);
        setupPager();
    }

    /**
     * 此函数在编辑后立马生效
     */
    public final void buildPageViews() {
        // Cleared first, because this also runs again after an edit and must not append a second
        // set of pages.
        if(!pageViews.isEmpty()) pageViews.clear();
        for (String filePath : filePaths) {
            ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.scan_item_viewpager, null);
            // Blank paths get an empty page, so page indexes stay in step with filePaths.
            if (TextUtils.isEmpty(filePath)) {
                pageViews.add(imageView);
                continue;
            }
            //从内存中获取图片 如果内存中没有 再加载
            Bitmap bitmap = ScannerApp.bitmapCache.get(filePath);
            if (bitmap == null) {
                ImageLoader.loadNoCache(context, filePath, imageView);
            } else {
                imageView.setImageBitmap(bitmap);
            }
            pageViews.add(imageView);
        }
    }

    public void soloEditClick(View view) {
        int id = view.getId();
        // 把状态转换为 DanZhangTake
        CameraViewModel.instance.setRunState(CardType.DanZhangTake);
        // Holds the path of the page now shown, for whichever screen is opened next.
        ScannerApp.pendingText = filePath;
        // OK and the back button end the screen the same way the back key does.
        if (id==R.id.menu_ok||id == R.id.edit_back) {
            finishEditing();
        } else if (id == R.id.adapt_image_solo_export) {
            //将一张图片生成PDF 输出
            Intent edit = new Intent(context, ImageToPDFActivity.class);
            edit.putExtra("FileNameKey", fileName);
            context.startActivity(edit);
        } else if (id == R.id.adapt_image_solo_ocr) {
            Intent edit = new Intent(context, DensityUtils.newWordActivity);
            context.startActivity(edit);
        } else if (id == R.id.adapt_image_solo_edit) {
            //开始编辑图片
            Intent edit = new Intent(context, ImageCutActivity.class);
            edit.putExtra("UseCamera", "编辑图片");
            // onActivityResult only checks for result code 666; it does not look at this request
            // code.
            startActivityForResult(edit, 666);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void setupPager() {
        // A new adapter on each call, so calling this again after a rebuild shows the fresh views.
        BasePageAdapt adapt = new BasePageAdapt<>(pageViews);
        viewPager.setAdapter(adapt);
        viewPager.setOnPageChangeListener(this);
        viewPager.setPageMargin(10);
        // Example: with filePaths [a, b, c] and filePath b, the match is at i = 1, so page 1 is
        // selected and the indicator reads "2/3". If no path matches, the indicator text is left
        // as it is.
        if (TextUtils.isEmpty(filePath)) return;
        for (int i = 0; i < filePaths.size(); i++) {
            if (filePath.equals(filePaths.get(i))) {
                viewPager.setCurrentItem(i);
                pageIndicator.setText((i + 1) + "/" + pageViews.size());
                break;
            }
        }
    }

    public final void finishEditing() {
        // A result is set only after an edit came back; otherwise finish() runs with no setResult
        // call.
        if (modified) {
            Intent intent = new Intent();
            intent.putExtra("FilePathKey", filePath);
            setResult(666, intent);
        }
        finish();
    }

    /**
     * 接收编辑页面的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pages are rebuilt from the same filePaths list, so each path is read again through
        // bitmapCache or ImageLoader.
        if (resultCode == 666) {
            buildPageViews();
            setupPager();
            modified = true;
            Snackbar.make(getWindow().getDecorView(), "保存成功", BaseTransientBottomBar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        finishEditing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //将单张模式的前一个状态恢复
        CameraViewModel.instance.setRunState(cameraMode);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // position is zero-based: page 0 of 3 shows "1/3". Updating filePath here makes later
        // clicks act on the page being shown.
        pageIndicator.setText((position+1) + "/" + pageViews.size());
        filePath = filePaths.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
