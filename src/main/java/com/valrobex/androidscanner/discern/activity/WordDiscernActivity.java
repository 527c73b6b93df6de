package com.valrobex.androidscanner.discern.activity;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valrobex.androidscanner.databinding.ActivityWordDiscernBinding;
import com.valrobex.base.activity.StatusBarActivity;
import com.valrobex.base.adapt.MyViewAdapter;
import com.valrobex.base.view.camera.CropView;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.discern.helper.DiscernHelper;
import app.cardtype.CardType;
import app.discern.ui.DiscernObserver;
import app.discern.ui.WordDiscernCallback;
import app.file.FileEntry;
import app.ocr.OcrManager;
import app.popup.LoadingDialog;
import app.scanner.ScannerApp;
import toast.ToastUtil;

/**
 * 文字识别 (the earlier text screen): the photos just taken, one page each, and the text recognised
 * from them. A single photo is recognised as text or handwriting as the camera's run state says;
 * several photos are recognised one after another and paged through.
 */
public class WordDiscernActivity extends StatusBarActivity {
    public static final int REQUEST_CODE = 1004;
    /** The page shown first. */
    public static final int initialPosition = 0;

    /** Camera run states (CardType ordinals) to the branches of this screen's observers. */
    public static final class SwitchMapping {
        public static final int[] cardTypeMap = new int[CardType.values().length];

        static {
            cardTypeMap[CardType.DuoZhangTake.ordinal()] = 1;
            cardTypeMap[CardType.DanZhangTake.ordinal()] = 2;
            cardTypeMap[CardType.ShouXieTake.ordinal()] = 3;
        }
    }

    /** The photos of a multi-photo run, in order. */
    public ArrayList<String> pathList;
    /** The photo of a single-photo run. */
    public String currentFilePath;
    /** The language asked for (null: detected). */
    public String languageType;
    /** The CardType key recognition runs in. */
    public String discernMode;
    public int currentPage = initialPosition;
    public int currentIndex = initialPosition;
    /** The recognised pages (OcrManager's results), in the order they came back. */
    public final List<FileEntry> pages = OcrManager.results;
    public boolean isSingleImage = true;
    public boolean isTextMode = false;
    public final String showImageLabel = "显示图片";
    public final String textFullScreenLabel = "全屏文本";

    private final SparseArray<View> pageViews = new SparseArray<>();
    private ActivityWordDiscernBinding binding;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWordDiscernBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingDialog = new LoadingDialog(this);
        languageType = getIntent().getStringExtra("LanguageTypeKey");
        CardType state = CameraViewModel.runState.getValue();
        discernMode = state == null ? CardType.DanZhangTake.getKey() : state.getKey();
        currentFilePath = ScannerApp.pendingText;
        pathList = new ArrayList<>();
        for (String path : ScannerApp.pathList) {
            if (path != null && !path.isEmpty()) {
                pathList.add(path);
            }
        }
        isSingleImage = pathList.size() <= 1;
        // Recognition results come to the callback; the observer starts recognition for the run state.
        OcrManager.getInstance().callback = new WordDiscernCallback(binding, this);
        loadingDialog.show();
        CameraViewModel.runState.observe(this, new DiscernObserver(this, 1));
    }

    public ActivityWordDiscernBinding getBinding() {
        return binding;
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public OcrManager getRepository() {
        return OcrManager.instance;
    }

    public DiscernHelper getDiscernHelper() {
        return DiscernHelper.INSTANCE;
    }

    public boolean isActivityFinishing() {
        if (isFinishing()) {
            Log.e("LogUtils", "文字识别界面已销毁");
            return true;
        }
        return false;
    }

    /** Whether photos of this run are still being recognised. */
    public boolean isDiscerning() {
        int expected = isSingleImage ? 1 : pathList.size();
        return pages.size() < expected;
    }

    /** One recognised page: its photo and its text. */
    public static final class Page {
        public final String path;
        private final String text;

        Page(String path, String text) {
            this.path = path;
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** The recognised page shown now. */
    public Page getCurrentResult() {
        FileEntry entry = pages.get(Math.min(currentIndex, pages.size() - 1));
        return new Page(entry.filePath, entry.nFeiId);
    }

    /** Shows the current page's photo and text. */
    public void updatePage() {
        if (binding.viewPager.getCurrentItem() != currentIndex) {
            binding.viewPager.setCurrentItem(currentIndex, false);
        }
        if (!pages.isEmpty()) {
            binding.resultText.setText(getCurrentResult().getText());
        }
    }

    public void setViewAdapter() {
        binding.viewPager.setAdapter(new MyViewAdapter(pageViews));
    }

    /** Adds the photo at path as page pageViewId; a photo no longer there ends the screen. */
    public void addCropView(String path, int pageViewId) {
        if (new File(path).exists()) {
            CropView view = new CropView(this);
            view.setFilePath(path);
            pageViews.put(pageViewId, view);
        } else {
            ToastUtil.showMessage(this, "检测到本地文件已删除");
            finish();
        }
    }

    /** Switches between photo and full-screen text. */
    public void animateGuideline(ActivityWordDiscernBinding binding) {
        binding.viewPager.setVisibility(isTextMode ? View.VISIBLE : View.GONE);
    }
}
