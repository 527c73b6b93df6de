/*
 * Shows the result of one scan on a screen that is opened with title, filePath and content intent
 * extras. initParam stores those extras, and initData then branches on the title string. For the
 * two text-recognition titles, initData uploads the image at filePath to a remote OCR endpoint,
 * and the response goes to a dispatcher that holds this activity. For QR code recognition, it
 * shows the passed content directly. Taps then edit the preview image with grayscale or
 * brightness, copy the content, open translation, or open save and share menus. The analytics
 * session is paused and resumed with the activity lifecycle.
 */
package com.valrobex.androidscanner.moudle.scan;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import ui.task.ResultDispatcher;
import ui.task.ScanActionDispatcher;

import json.JsonUtil;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.common.view.RoundRectImageView;
import com.valrobex.androidscanner.databinding.ActivityScanResultBinding;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;
import com.umeng.analytics.MobclickAgent;

import app.ocr.request.Payload;



import app.callback.ClickHandler;
import app.callback.ViewClickHandler;
import app.callback.ItemClickHandler;
import app.callback.ClickDispatcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import app.menu.click.FileItemClickListener;
import app.menu.click.PdfExportClickListener;
import app.menu.click.ExportMenuListener;
import app.menu.click.OperateMenuClickListener;

import app.db.EntityDao;
import app.db.FileRepository;

import callback.bridge.ListTextForwarder;
import bridge.TextForwarder;

import app.util.sink.OcrClient;

import image.BitmapUtils;

import app.screen.ScreenSize;

import app.util4.ToastUtils;

import app.listeners.ScanActionHandler;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ScanResultActivity extends BaseActivity<ActivityScanResultBinding, OcrDataVM> implements View.OnClickListener {
    public static final int defaultValue = 0;
    public EntityDao<FileBean> fileSource;
    /**
     * Recognized or decoded text from the intent. The copy, share and translate actions all read
     * this field, so they act on whatever it holds when tapped.
     */
    public String content;
    public String title;
    /**
     * Path of the scanned image. It is used for the preview, the OCR upload, the grayscale decode
     * and the reload, so an empty value leaves those without a file.
     */
    public String filePath;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_result;
    }

    @Override
    public int initVariableId() {
        // The base activity uses this value as the binding variable id under which the view model
        // is bound to the layout.
        return 8;
    }

    @Override
    public OcrDataVM initViewModel() {
        MyApplication application = MyApplication.instance;
        // The view model is scoped to this activity and created through the app factory, which
        // supplies it with its dependencies.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(OcrDataVM.class);
    }

    @Override
    public void initParam() {
        // initData reads these fields, so they must be filled before it runs.
        fileSource = FileRepository.instance.fileDao;
        title = getIntent().getStringExtra("title");
        filePath = getIntent().getStringExtra("filePath");
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initData() {
        binding.saveText.setText(title);
        // Without an image path, the preview and info panels are hidden, and only the text area
        // remains.
        if (!TextUtils.isEmpty(filePath)) {
            RequestManager loader = Glide.with((Activity) this);
            File file = new File(filePath);
            RequestBuilder<Drawable> builder = loader.asDrawable();
            // Glide decodes the file off the main thread and sets the drawable on the rounded
            // preview once it is ready.
            builder.load(file).into(binding.roundImage);
        } else {
            binding.previewLayout.setVisibility(View.GONE);
            binding.infoLayout.setVisibility(View.GONE);
        }
        binding.optionText.setOnClickListener(this);
        binding.confidenceText.setOnClickListener(this);
        binding.languageText.setOnClickListener(this);
        binding.typeText.setOnClickListener(this);
        binding.shareText.setOnClickListener(this);
        binding.copyText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.dateText.setOnClickListener(this);
        // These three views get dispatcher objects built with this activity and a numeric code,
        // not this activity's onClick.
        binding.coverImage.setOnClickListener(new app.click.ClickDispatcher(this,29));
        binding.firstRadio.setOnClickListener(new app.click.ViewClickHandler(this,24));
        binding.secondRadio.setOnClickListener(new app.discern.ui.ClickDispatcher(this,3));
        // The exact title string picks the flow. The first two titles send the same multipart
        // image upload and differ only in endpoint and in the forwarder that wraps the dispatcher.
        // Any other title leaves the text area empty.
        if ("拍照识字".equals(title)){
            //请求网络
            ResultDispatcher dispatcher = new ResultDispatcher(this,9);
            Payload payload = new Payload(0);
            payload.setMultipart(true);
            File file = new File(filePath);
            ((Map) payload.getFileParams()).put("image", file);
            OcrClient.getInstance(this)
                    .post(payload, new ListTextForwarder(dispatcher), "https://aip.baidubce.com/rest/2.0/ocr/v1/webimage?");
        } else if ("文字识别".equals(title)) {
            //请求网络
            ScanActionDispatcher dispatcher = new ScanActionDispatcher(this,5);
            Payload payload = new Payload(0);
            payload.setMultipart(true);
            File file = new File(filePath);
            ((Map) payload.getFileParams()).put("image", file);
            OcrClient.getInstance(this)
                    .post(payload, new TextForwarder(dispatcher), "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?");
        } else if ("二维码识别".equals(title)) {
            // QR content arrives already decoded in the intent, so no request is made, and this is
            // the only branch that shows the button layout.
            binding.contentText.setText(content);
            binding.buttonLayout.setVisibility(View.VISIBLE);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        OperateMenuDialog dialog;
        // Cases that finish their work return at once. The save and share cases only build a
        // dialog and break, so they fall through to dialog.show below.
        switch (v.getId()){
            case R.id.first_radio:
                // 转为灰度图并按屏幕尺寸显示
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    // A sample size of 1 decodes at full resolution, so the pixel array below
                    // holds width times height ints. A 4000 by 3000 image needs 12 million of
                    // them.
                    options.inSampleSize = 1;
                    // If the file cannot be decoded, this returns null, getWidth throws, and the
                    // catch block prints the trace and leaves the preview unchanged.
                    Bitmap mBitmap = BitmapFactory.decodeFile(filePath, options);
                    ImageView imageView = binding.roundImage;
                    String tag = BitmapUtils.TAG;
                    int width = mBitmap.getWidth();
                    int height = mBitmap.getHeight();
                    int[] pixels = new int[width*height];
                    mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    for (int i = 0; i < height; ++i) {
                        for (int j = 0; j < width; ++j) {
                            int gray = pixels[i * width + j];
                            int red = ((gray & 0x00FF0000) >> 16);
                            int green = ((gray & 0x0000FF00) >> 8);
                            int blue = (gray & 0x000000FF);
                            // The gray level is a weighted sum of the channels. For red 200, green
                            // 100 and blue 50, that is 5.5 + 59 + 60 = 124.5, which truncates to
                            // 124.
                            gray = (int) (blue * 0.11 + (green * 0.59 + red * 0.3));
                            // Alpha is forced to opaque, and the same gray value goes into red,
                            // green and blue, so 124 becomes 0xff7c7c7c.
                            pixels[i * width + j] = 0xff000000 | (gray << 16) | (gray << 8) | gray;
                        }
                    }
                    // RGB_565 stores each pixel in 16 bits with no alpha, so gray levels are kept
                    // at 5 or 6 bits per channel.
                    Bitmap grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    grayBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    // extractThumbnail scales and center-crops the gray bitmap to the screen size,
                    // so parts of an image whose aspect ratio differs from the screen's are cut
                    // off.
                    imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(grayBitmap, ScreenSize.screenWidth, ScreenSize.screenHeight));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.cope_text:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The whole content string is copied as plain text. If content is null, the clip
                // carries no text.
                ClipData mClipData = ClipData.newPlainText("Label", content);
                cmb.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制成功",Toast.LENGTH_LONG);
                return;
            case R.id.save_text: {
                // The save menu reuses the shared dialog. The first two items get new labels,
                // items 3 and 4 are hidden, and the handlers for items 1, 2 and 5 all wrap the
                // same ScanActionHandler with different codes.
                dialog = new OperateMenuDialog(this);
                ScanActionHandler handler = new ScanActionHandler(this, 9);
                dialog.menuItem1.setText("导出图片");
                dialog.menuItem2.setText("导出PDF(图片)");
                dialog.menuItem3.setVisibility(View.GONE);
                dialog.menuItem4.setVisibility(View.GONE);
                dialog.menuItem1.setOnClickListener(new ViewClickHandler(dialog, handler, 8));
                dialog.menuItem2.setOnClickListener(new ClickDispatcher(dialog, handler, 6));
                dialog.menuItem5.setOnClickListener(new ClickHandler(dialog, handler, 10));
                break;
            }
            case R.id.share_text: {
                dialog = new OperateMenuDialog(this);
                String text = content;
                LinearLayout layout = binding.footerLayout;
                RoundRectImageView imageView = binding.roundImage;
                // Item 4 exports with the preview image, so it is hidden when there is no image
                // view to pass.
                if (imageView == null) {
                    dialog.menuItem4.setVisibility(View.GONE);
                }
                // Every share item receives the dialog and the current text. Items 3, 4 and 8 also
                // get the footer layout, and item 4 gets the preview image as well.
                dialog.menuItem1.setOnClickListener(new ExportMenuListener(dialog, text, 0));
                dialog.menuItem2.setOnClickListener(new OperateMenuClickListener(dialog, text, 0));
                dialog.menuItem3.setOnClickListener(new FileItemClickListener(dialog, layout, text, 0));
                dialog.menuItem4.setOnClickListener(new PdfExportClickListener(dialog, layout, imageView, text));
                dialog.menuItem5.setOnClickListener(new OperateMenuClickListener(dialog, text, 1));
                dialog.menuItem6.setOnClickListener(new ViewClickHandler(dialog, text, 7));
                dialog.menuItem7.setOnClickListener(new ExportMenuListener(dialog, text, 1));
                dialog.menuItem8.setOnClickListener(new ItemClickHandler(dialog, layout, text, 1));
                break;
            }
            case R.id.translate_text: {
                Bundle bundle=new Bundle();
                // The translate screen receives the current text under the same "content" key that
                // this activity reads from its own intent.
                bundle.putString("content",content);
                startActivity(TranslateActivity.class,bundle);
                return;
            }
            case R.id.second_radio: {
                // 提高图片亮度
                ImageView imageView = binding.roundImage;
                String tag = BitmapUtils.TAG;
                ColorMatrix matrix = new ColorMatrix();
                // The fifth column adds a constant offset to red, green and blue and leaves alpha
                // unchanged. Results are clamped to 255, so 100 becomes 190 and 200 becomes 255.
                float brightness = 90;
                matrix.set(new float[]{
                        1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0});
                // The filter is kept on the view, not on the bitmap, so a later grayscale result
                // or reloaded file is also drawn brightened.
                imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
                return;
            }
            case R.id.refresh_image: {
                // This reloads the original file from disk and replaces any grayscale bitmap, but
                // it does not clear a brightness filter already set on the view.
                RequestManager loader = Glide.with((Activity) this);
                File file = new File(filePath);
                RequestBuilder<Drawable> builder = loader.asDrawable();
                builder.load(file).into(binding.roundImage);
                return;
            }
            default:
                return;
        }
        // Only the save and share cases reach this line, because every other case returns.
        dialog.show();
    }

    /**
     * Parses data as a JSON array of strings, reads the "words" field of each item, and joins the
     * results with no separator. For example, items with words "ab" and "c" give "abc", and an
     * empty array gives an empty string.
     */
    public final String normalizeText(String data){
        StringBuffer stringBuffer=new StringBuffer();
        List<String> items = JsonUtil.toList(data, String.class);
        for (String item:items){
            stringBuffer.append(JsonUtil.getString(item,"words"));
        }
        return  stringBuffer.toString();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call so that the analytics library can time how long this screen
        // is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
