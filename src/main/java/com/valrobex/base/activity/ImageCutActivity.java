/*
 * Shows one or more photos as pages of crop views, lets the user rotate a page, toggle between
 * automatic edge snapping and whole-image cropping, and confirm, then sends the result on to a
 * screen picked from the "UseCamera" intent extra. onCreate reads the extras, chooses
 * targetActivity, builds the adapter over cutItems and observes CameraViewModel.runState.
 * addCutItem appends one CutItem per photo. pageIndex, updated by the pager listener, selects
 * which item the click handlers and updateAutoChoice act on. Confirming shows the lazily built
 * DiscernHelper and posts a background task; launchNext either starts the target, returns a result
 * with code 666, or just finishes.
 */
package com.valrobex.base.activity;

import com.valrobex.androidscanner.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.listeners.ActivityObserver;
import app.ui.listeners.BitmapSaveTask;
import app.scanner.ScannerApp;
import callbacks.Callback2;
import app.cardtype.CardType;
import app.imaging.ActivityStack;
import app.imaging.ImageLoader;
import app.imaging.PrefsManager;
import crop.CropView;
import helper.DiscernHelper;
import lazy.LazyValue;
import lazyutil.Lazies;
import listener.ViewClickListener;
import model.CutItem;
import ui.task.TaskRunnable;
import ui.task.UiActionTask;
import app.listeners2.TouchHandler;
import util.DensityUtils;
import worker.TaskRunner;

import com.valrobex.base.adapt.MultiDiscernAdapt;
import com.valrobex.base.dialog.WordDiscernLanguageDialog;
import com.valrobex.base.viewmodel.CameraViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageCutActivity extends StatusBarActivity implements View.OnClickListener{
    public static final int DEFAULT_INDEX = 0;

    /**
     * The run state as ActivityObserver switches on it: 1 and 2 one photo (single, handwriting),
     * 3 a multi-photo run, whose whole path list is cut.
     */
    public static final class CameraModeSwitchMap {
        /**
         * Sized to every CardType constant, so any type not mapped in the static block keeps the
         * default 0 and falls outside the cases listed above.
         */
        public static final int[] cardTypeOrdinals = new int[CardType.values().length];

        static {
            cardTypeOrdinals[CardType.DanZhangTake.ordinal()] = 1;
            cardTypeOrdinals[CardType.ShouXieTake.ordinal()] = 2;
            cardTypeOrdinals[CardType.DuoZhangTake.ordinal()] = 3;
        }
    }
    /**
     * Built on first getValue() through the Callback2 below, so the helper exists only once
     * confirm or other code asks for it.
     */
    public final LazyValue discernHelper;
    public final LazyValue languageDialog;
    /**
     * One entry per page, in page order; this same list is handed to the adapter, and pageIndex
     * indexes into it.
     */
    public final List<CutItem> cutItems = new ArrayList<>();
    public  Class<?> targetActivity;
    public MultiDiscernAdapt adapter;
    /**
     * Starts at 0 and is only changed by onPageSelected, so until the user swipes, every page
     * action works on the first item; with an empty list, cutItems.get throws.
     */
    public int pageIndex;
    public TextView pageText;
    public ImageView autoChoiceImage;
    public TextView autoChoiceText;
    public boolean autoCut;
    public ViewPager viewPager;
    public boolean firstTestFunction;          //首次使用功能的标识
    public TextView tipText;           //给用户的提示情框文本
    public String useType;          //使用的裁剪图片来之于何处
    public String languageType;
    public ImageCutActivity() {
        this.discernHelper = Lazies.of(new Callback2() {
            @Override
            public Object invoke() {
                return new DiscernHelper(ImageCutActivity.this);
            }
        });
        this.languageDialog = Lazies.of(new Callback2() {
            @Override
            public Object invoke() {
                return new WordDiscernLanguageDialog(ImageCutActivity.this);
            }
        });
    }

    public final DiscernHelper getDiscernHelper() {
     return (DiscernHelper) this.discernHelper.getValue();
    }

    public final WordDiscernLanguageDialog getLanguageDialog() {
        return (WordDiscernLanguageDialog) this.languageDialog.getValue();
    }

    public final void showFirstCutGuide() {
        // Tests only that the key exists, not its value; because the key is written right below,
        // the guide appears only on the first call against this preference store.
        boolean isFirst = !PrefsManager.getInstance().prefs.contains("FirstCut");
        if (isFirst) {
            // 保存已经不是第一次使用
            PrefsManager prefsManager = PrefsManager.getInstance();
            prefsManager.editor.putBoolean("FirstCut", true);
            prefsManager.editor.commit();
        }
        if (!isFirst) {
            return;
        }
        ImageView hintIv = findViewById(R.id.cut_hint_image);
        hintIv.setVisibility(View.VISIBLE);
        // The hint image is made visible now and a TaskRunnable with code 24 is posted on the main
        // handler to run two seconds later.
        TaskRunnable runnable = new TaskRunnable(hintIv, 24);
        ScannerApp.mainHandler2.postDelayed(runnable,2000L);
    }

    public final void addCutItem(String path) {
        CropView cropIv = new CropView(this);
        int padding = DensityUtils.dp2px(this,20F);
        cropIv.setPadding(padding, padding, padding, padding);
        Bitmap bitmap = null;
        File file = new File(path);
        if (file.exists()) {
            // Decoded at a sample size bounded by the screen size; a missing file leaves the crop
            // view without an image, but an item for the path is still added below.
            bitmap = ImageLoader.decodeSampled(path, density.DensityUtils.screenWidth, density.DensityUtils.screenHeight);
            cropIv.setAutoScanEnable(autoCut);
            cropIv.setImageToCrop(bitmap);
            cropIv.setShowGuideLine(false);
        }
        CutItem item = new CutItem(cropIv, path, autoCut);
        // 四个裁剪点的两条对角线互相分隔另外两点时才是规范的四边形
        boolean isRect = false;
        if (cropIv.checkPoints(cropIv.cropPoints)) {
            Point[] points = cropIv.cropPoints;
            Point leftTop = points[0];
            Point rightTop = points[1];
            Point rightBottom = points[2];
            Point leftBottom = points[3];
            long sideLeftBottom = cropIv.pointSideLine(leftTop, rightBottom, leftBottom);
            if (cropIv.pointSideLine(leftTop, rightBottom, rightTop) * sideLeftBottom < 0L) {
                long sideLeftTop = cropIv.pointSideLine(leftBottom, rightTop, leftTop);
                isRect = cropIv.pointSideLine(leftBottom, rightTop, rightBottom) * sideLeftTop < 0L;
            }
        }
        // Only applies when auto cutting was requested; the page then falls back to the whole
        // image and its flag is cleared, so the toggle button shows the snapping option for it.
        if (!isRect && autoCut) {
            cropIv.setFullImgCrop();
            item.autoScan = false;
            Log.e("LogUtils","形状不规范，全屏");
        }
        cutItems.add(item);
    }
    /**
     * 跳转至目标页面，或将结果返回给调用方
     */
    public final void launchNext() {
        // With no target, which happens when the use type matched none of onCreate's cases, the
        // method only finishes.
        if (targetActivity != null) {
            String papersType = getIntent().getStringExtra("PapersTypeKey");
            Intent targetIntent = new Intent(this, targetActivity);
            // For the add-image, edit-image and signature use types the target is never started;
            // its intent is only returned as the result with code 666.
            if(!("添加图片".equals(useType) ||  "编辑图片".equals(useType))){
                if (!("文件签名".equals(useType))) {
                    targetIntent.putExtra("UseCamera", useType);
                    if (papersType != null) {
                        targetIntent.putExtra("PapersTypeKey", papersType);
                        targetIntent.putExtra("firstTestFunctionKey", firstTestFunction);
                        Log.i("LogUtils:", "这个参数主要是传给证件扫描");
                    }
                    if (languageType != null) {
                        targetIntent.putExtra("LanguageTypeKey", languageType);
                    }
                    startActivity(targetIntent);
                }else {
                    setResult(666, targetIntent);
                }
            } else {
                setResult(666, targetIntent);
            }
            // A papers type in the incoming intent keeps this screen open in both the start and
            // the result branch.
            if (papersType != null) {
                //证件扫描时不关闭界面
                Log.d("LogUtils","不关闭界面");
                return;
            }
        }
        finish();
    }

    public final CropView currentCropView() {
        // Throws if cutItems is empty or pageIndex is past its end.
        CutItem cutItem = cutItems.get(this.pageIndex);
        return cutItem.cropView;
    }
    /**
     * 切换 吸附、整图 按钮 状态
     *
     * @param changeState 是否切换状态
     */
    public final void updateAutoChoice(boolean changeState) {
        CutItem cutItem = cutItems.get(pageIndex);
        CropView ivCrop = currentCropView();
        // With changeState the compound XOR flips the stored flag and yields the new value;
        // without it the flag is only read to refresh the button.
        boolean auto = !changeState ? cutItem.autoScan : (cutItem.autoScan ^= true);
        if (auto) {
            if (changeState) {
                ivCrop.setAutoScanEnable(true);
                // Passes the current bitmap back in with auto scan on, so the crop view sets its
                // points from the image again.
                ivCrop.setImageToCrop(ivCrop.getBitmap());
            }
            // The button always offers the other mode: while snapping is active it shows the
            // whole-image icon and label, and the reverse.
            autoChoiceImage.setImageResource(R.mipmap.ic_cut_auto_full);
            autoChoiceText.setText("整图");
        } else {
            if (changeState) {
                ivCrop.setFullImgCrop();
            }
            autoChoiceImage.setImageResource(R.mipmap.ic_cut_auto_absorb);
            autoChoiceText.setText("吸附");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cut_rotate) {
                CropView cutView = currentCropView();
                CutItem cutItem = cutItems.get(pageIndex);
                // A snapping page is first switched to whole-image crop, which also clears its
                // autoScan flag.
                if (cutItem.autoScan) {       //先切换为全图裁剪再旋转
                    updateAutoChoice(true);
                }
                Bitmap bitmap = cutView.getBitmap();
                Bitmap rotated = null;
                if(bitmap != null){
                    Matrix matrix =new Matrix();
                    // Moves the center to the origin, rotates 90° clockwise, then moves it to the
                    // center of the swapped size. For a 400×300 bitmap, corner (0,0) goes to
                    // (-200,-150), then (150,-200), then (300,0), the top-right of the 300×400
                    // result.
                    matrix.postTranslate(-bitmap.getWidth()/2,-bitmap.getHeight()/2);
                    matrix.postRotate(90);
                    matrix.postTranslate(bitmap.getHeight()/2,bitmap.getWidth()/2);
                    // RGB_565 has no alpha channel, so any transparency in the source is lost in
                    // the rotated copy.
                    rotated=Bitmap.createBitmap(bitmap.getHeight()
                            , bitmap.getWidth(),Bitmap.Config.RGB_565);
                    Canvas canvas=new Canvas(rotated);
                    canvas.drawBitmap(bitmap, matrix, null);
                    // The source is recycled right after it is drawn; the crop view is given the
                    // rotated copy next. A null bitmap leaves rotated null, and null is what gets
                    // passed on.
                    bitmap.recycle();
                }
                cutView.setAutoScanEnable(false);       //因为是单纯的旋转图片的操作，所以自动扫描失效
                cutView.setImageToCrop(rotated);
        } else if (id == R.id.cut_confirm) {
                // A multi-photo run posts a UiActionTask with code 23; every other state posts a
                // BitmapSaveTask with 0. Both first show the helper dialog.
                if (CameraViewModel.runState.getValue() == CardType.DuoZhangTake) {
                    //能进这里的证明 选择的是多张模式
                    getDiscernHelper().show();
                    TaskRunner.post(new UiActionTask(this, 23));

                }else {
                    getDiscernHelper().show();
                    TaskRunner.post(new BitmapSaveTask(this,0));
                }
        } else if (id == R.id.cut_auto_choice) {
                updateAutoChoice(true);
        } else if (id == R.id.cut_back) {
                finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cut);
        ActivityStack.addActivity(this);
        this.viewPager = findViewById(R.id.cut_view_pager);
        this.pageText = findViewById(R.id.page_text);
        this.tipText = findViewById(R.id.cut_tip_text);
        this.autoChoiceImage = findViewById(R.id.auto_choice_image);
        this.autoChoiceText = findViewById(R.id.auto_choice_text);
        findViewById(R.id.cut_rotate).setOnClickListener(this);
        findViewById(R.id.cut_back).setOnClickListener(this);
        findViewById(R.id.cut_confirm).setOnClickListener(this);
        findViewById(R.id.cut_auto_choice).setOnClickListener(this);
        // Read before any item is added, because addCutItem passes this flag to each crop view and
        // CutItem.
        autoCut = getIntent().getBooleanExtra("IsAutoQieBKey", false);
        firstTestFunction = getIntent().getBooleanExtra("firstTestFunctionKey", false);
        TextView titleText = findViewById(R.id.cut_title_text);
        String camera = getIntent().getStringExtra("UseCamera");
        // Switching on a null String throws NullPointerException, so a missing extra becomes ""
        // and falls to the default case.
        if (camera == null) {
            camera = "";
        }
        useType = camera;
        switch (camera) {
            case "图片转Word":
                targetActivity = navigation.DensityUtils.imageBeWordActivity;
                break;
            case "拍照搜题":
                targetActivity = navigation.DensityUtils.photoSearchProblemActivity;
                findViewById(R.id.cut_search_tip).setVisibility(View.VISIBLE);
                titleText.setText("拍照搜题");
                break;
            case "文件扫描":
            case "文件签名":
            case "添加图片":
            case "编辑图片":
                targetActivity = navigation.DensityUtils.fileScannerActivity;
                break;
            case "文字识别": {
                ImageView actionIcon = findViewById(R.id.action_icon);
                TextView actionText = findViewById(R.id.cut_action_text);
                TextView optionText = findViewById(R.id.option_text);
                TextView optionHint = findViewById(R.id.option_hint);
                actionText.setText("识别");
                titleText.setVisibility(View.GONE);
                optionText.setVisibility(View.VISIBLE);
                optionHint.setVisibility(View.VISIBLE);
                actionIcon.setImageResource(R.mipmap.ic_cut_action_discern);
                targetActivity = navigation.DensityUtils.newWordActivity;
                optionText.setOnClickListener(new ViewClickListener(this, optionText, optionHint, 3));
                break;
            }
            case "表格识别": {
                targetActivity = navigation.DensityUtils.tableDiscernActivity;
                // On first use the export image is shown, a marker string is saved and the table
                // tip is skipped; the general first-use tip below still overwrites tipText.
                if (firstTestFunction) {
                    ((ImageView) findViewById(R.id.export_excel_iv)).setVisibility(View.VISIBLE);
                    PrefsManager prefsManager = PrefsManager.getInstance();
                    prefsManager.editor.putString("showExportExcelIv", "testFunctionValue");
                    prefsManager.editor.commit();
                    break;
                }
                tipText.setVisibility(View.VISIBLE);
                tipText.setText("请确保表格文本水平横向显示，四边与裁剪框对齐");
                break;
            }
            case "证件扫描":
                targetActivity = navigation.DensityUtils.papersScannerActivity;
                break;
            case "老照片修复":
                targetActivity = navigation.DensityUtils.imageEnhanceActivity;
                break;
            // An unknown use type returns early, so the adapter, the runState observer and the
            // page listener are never set up and targetActivity stays null.
            default:
                return;
        }
        // This runs for every recognised use type and replaces any tip text set in the switch.
        if (firstTestFunction) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("拍照不清晰\n1.手机与文件保持平行状态，聚焦后拍摄\n2.可使用手机自拍相机拍摄，然后从相册导入\n");
        }
        adapter = new MultiDiscernAdapt(cutItems);
        // Bound to this activity's lifecycle with code 1, so the observer is removed when the
        // activity is destroyed.
        CameraViewModel.runState.observe(this, new ActivityObserver(this, 1));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onPageSelected(int position) {
                pageIndex = position;
                // The int addition happens before the string concatenation: position 0 with three
                // items gives "1/3".
                pageText.setText(pageIndex + 1 + "/" + cutItems.size());
                updateAutoChoice(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        ((LinearLayout) findViewById(R.id.item_background)).setOnTouchListener(new TouchHandler(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the CutItems and their crop views; removeActivity pairs with addActivity in
        // onCreate.
        cutItems.clear();
        ActivityStack.removeActivity(this);
    }

}
