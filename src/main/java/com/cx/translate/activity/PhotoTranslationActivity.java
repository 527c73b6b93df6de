/*
 * Runs a camera screen that captures a photo, sends it for image translation and paints the
 * translated text back over the picture. A Camera2Fragment supplies the preview. recognizeText
 * shows a loading dialog and hands the bitmap to a lazily built translator together with a
 * LoginResultHandler. drawTextOverlay renders translated blocks onto a copy of the photo and shows
 * it in takeImage, while setCameraMode switches the visible controls between the preview and
 * result states. As the language popup's listener, the activity snapshots the language pair when
 * the popup opens; if the pair changed when it closes, it updates the label and re-runs
 * recognition on the captured image.
 */
package com.cx.translate.activity;

import text.StringUtils;

import app.util2.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cx.translate.R;
import com.valrobex.base.activity.StatusBarActivity;
import com.valrobex.base.fragment.Camera2Fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import collections.ArrayListUtils;

import app.translate.Language;

import app.translate.TranslateRequest;

import app.callback.ClickHandler;

import app.click.ViewClickHandler;

import app.popup.LoadingDialog;

import app.translate.ui.CameraClickListener;

import app.translate.ui.LoginResultHandler;

import app.translate.ui.TranslateClickListener;

import app.translator.ImageTranslator;

import app.translate2.ImageTranslateRequest;

import ocr.TextRegion;

import app.ui.popup.LanguagePopupWindow;

import callbacks.Callback2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import lazy.LazyValue;

import lazyinit.LazyFactory;

public final class PhotoTranslationActivity extends StatusBarActivity
        implements LanguagePopupWindow.PopupListener {
    public Camera2Fragment cameraFragment;
    public ImageView languagePointImage;
    public ImageView takeImage;
    public TextView changeLauBtn;
    public TextView currentLanguageText;
    public LanguagePopupWindow menuWindow;

    /**
     * Photo that onDismiss re-sends when the language pair changes, but only while the result
     * image is visible.
     */
    public Bitmap capturedBitmap;
    /**
     * Mirrors the last value passed to setCameraMode.
     */
    public boolean cameraMode = false;

    public boolean isProcessing = false;
    /**
     * True when the last overlay was drawn over the dimmed photo, false when the photo was
     * replaced by a solid fill.
     */
    public boolean maskVisible = false;

    public List<TranslateRequest> textBlocks;

    public static final int DEFAULT_MODE = 0;

    /**
     * Each value is built on the first getValue call and then reused, so each activity instance
     * gets one translator client and one loading dialog.
     */
    public final LazyValue translatorLazy = LazyFactory.lazyValue(new TranslatorClientProvider());
    public final LazyValue presenterLazy = LazyFactory.lazyValue(new PresenterProvider());
    /**
     * Snapshot of the language pair taken in onShow and compared in onDismiss; both stay empty
     * until the popup first opens.
     */
    public String fromLanguage = "";
    public String toLanguage = "";

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) presenterLazy.getValue();
    }

    /**
     * Shows the shared dialog before the request starts, then passes the current global source and
     * target languages, the bitmap and DEFAULT_MODE to the translator.
     */
    public final void recognizeText(Bitmap bitmap) {
        LoadingDialog dialog = getLoadingDialog();
        dialog.setMessage("正在识别中...");
        dialog.show();

        ((ImageTranslator) translatorLazy.getValue()).translateImage(
                Language.sourceLanguage,
                Language.targetLanguage,
                bitmap,
                new LoginResultHandler(this, bitmap, DEFAULT_MODE)
        );
    }

    public final void drawTextOverlay(List<TranslateRequest> blocks, Bitmap original, boolean hideBackground) {
        Bitmap result;
        // Returns without touching takeImage when there is nothing to draw or no source image.
        if (blocks == null || original == null || blocks.isEmpty()) return;

        // Draws onto a new bitmap the size of the original, so the captured photo itself is never
        // painted on; RGB_565 has no alpha channel.
        result =
                Bitmap.createBitmap(
                        original.getWidth(), original.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // With hideBackground the photo is replaced by a solid fill; otherwise it is copied and
        // darkened with a translucent black layer so the white text stands out.
        if (hideBackground) {
            canvas.drawColor(Color.parseColor("#FF242424"));
            maskVisible = false;
        } else {
            Paint bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            canvas.drawBitmap(original, 0.0f, 0.0f, bgPaint);
            canvas.drawColor(Color.parseColor("#66000000"));
            maskVisible = true;
        }

        Paint paint = new Paint();
        Iterator<TranslateRequest> iterator = blocks.iterator();

        while(iterator.hasNext()) {
            TranslateRequest textBlock = (TranslateRequest) iterator.next();

            TextRegion region = textBlock.options;
            // Blocks without a region have no position and are skipped.
            if (region == null) {
                continue;
            }
            Rect bounds = region.bounds;
            String translatedText = textBlock.toText;

            // 取最长的一行用于计算字号
            List<String> lines = StringUtils.split(region.text, new String[]{"\n"}, false, 0, 6);
            String longp = null;
            for (String line : lines) {
                if (longp == null || longp.length() < line.length()) {
                    longp = line;
                }
            }
            // With no lines, an empty string is measured; its width is zero, so the first size
            // tried is kept.
            if (longp == null) {
                longp = "";
            }

            int textSize = 14;
            Rect textBounds = new Rect();
            boolean first = true;
            float maxWidth = (float)bounds.width();

            // The size starts at 14 but is decremented before the first measurement, so 13sp is
            // tried first. Shrinking continues while the line is wider than the region and the
            // size is still at least 8, so the smallest possible result is 7sp: if 8 is still too
            // wide, the size drops to 7 and the loop exits.
            while(first || textBounds.width() > maxWidth && textSize >= 8) {
                first = false;
                textSize--;
                // Measured in sp, so measuring follows the user's font scale, like the drawing
                // size below.
                paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float)textSize, this.getResources().getDisplayMetrics()));
                paint.getTextBounds(longp, 0, longp.length(), textBounds);
            }

            float x = (float)bounds.left;
            float y = (float)bounds.top;

            // 绘制翻译文本
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.WHITE);
            // Converts the chosen sp size to pixels with scaledDensity, rounding to the nearest
            // integer; for example, 12sp at a scaledDensity of 2.75 gives 33 + 0.5, which
            // truncates to 33px.
            textPaint.setTextSize((float)((int)(((float)textSize) * this.getApplicationContext().getResources().getDisplayMetrics().scaledDensity + 0.5F)));
            canvas.save();
            // Wraps the translation at the window's width rather than the region's width. The
            // translate call anchors the text's top-left corner at the region's top-left corner,
            // and save/restore keeps that shift from carrying over to the next block.
            StaticLayout staticLayout = new StaticLayout(
                    translatedText,
                    textPaint,
                    this.getWindow().getDecorView().getWidth(),
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0F,
                    0.0F,
                    true);
            canvas.translate(x, y);
            staticLayout.draw(canvas);
            canvas.restore();
        }

        // Shown only after every block has been drawn.
        takeImage.setVisibility(View.VISIBLE);
        takeImage.setImageBitmap(result);
    }

    /**
     * true shows only the shutter and hides the result image. false shows the clear, save and back
     * controls but leaves takeImage as it is; only drawTextOverlay makes the result visible.
     */
    public final void setCameraMode(boolean c) {
        View clearBtn = findViewById(R.id.clear);
        View saveBtn = findViewById(R.id.save);

        View backInBtn = findViewById(R.id.back_in_btn);
        View takeCamera = findViewById(R.id.take_camera);

        if (c) {
            clearBtn.setVisibility(View.INVISIBLE);
            saveBtn.setVisibility(View.INVISIBLE);

            backInBtn.setVisibility(View.INVISIBLE);
            takeCamera.setVisibility(View.VISIBLE);

            takeImage.setVisibility(View.GONE);
            // This background is set only when entering camera mode; leaving it does not reset the
            // background.
            findViewById(R.id.back_in_btn).setBackgroundResource(R.drawable.btn_setting_drawable);
        } else {
            clearBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.VISIBLE);

            backInBtn.setVisibility(View.VISIBLE);
            takeCamera.setVisibility(View.INVISIBLE);
        }

        cameraMode = c;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_translation);

        // After recreation the fragment manager restores the existing fragment, so it is looked up
        // instead of added again, which would create a second camera fragment.
        if (savedInstanceState == null) {
            cameraFragment = new Camera2Fragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(com.google.android.material.R.id.container, this.cameraFragment)
                    .commit();
        } else {
            cameraFragment = (Camera2Fragment) getSupportFragmentManager()
                    .findFragmentById(com.google.android.material.R.id.container);
        }

        View languagePointIv = findViewById(R.id.language_frame_point);
        // Fails immediately, naming the lookup in the message, if the layout lacks this view.
        Intrinsics.checkNotNullExpressionValue(languagePointIv, "findViewById(R.id.language_frame_point)");
        languagePointImage = (ImageView)languagePointIv;

        View takePictureView = findViewById(R.id.take_image);
        Intrinsics.checkNotNullExpressionValue(takePictureView, "findViewById(R.id.take_image)");
        takeImage = (ImageView)takePictureView;

        View changeLauTv = findViewById(R.id.change_lau_tv);
        Intrinsics.checkNotNullExpressionValue(changeLauTv, "findViewById(R.id.change_lau_tv)");
        changeLauBtn = (TextView)changeLauTv;

        View nowLauTv = findViewById(R.id.now_lau_tv);
        Intrinsics.checkNotNullExpressionValue(nowLauTv, "findViewById(R.id.now_lau_tv)");
        currentLanguageText = (TextView)nowLauTv;
        // The activity is both the popup's owner and its listener, so it receives onShow and
        // onDismiss.
        menuWindow = new LanguagePopupWindow(this, this);
        // 设置可选语言列表
        menuWindow.setLanguages(ArrayListUtils.toList(Language.languages));

        // Each listener is given this activity and an integer code.
        findViewById(R.id.clear_picture).setOnClickListener(new CameraClickListener(this, 0));
        findViewById(R.id.back_btn).setOnClickListener(new ViewClickHandler(this, 10));

        findViewById(R.id.clear).setOnClickListener(new TranslateClickListener(this, 0));
        findViewById(R.id.save).setOnClickListener(new CameraClickListener(this, 1));

        ImageView takeCamera = findViewById(R.id.take_camera);
        takeCamera.setOnClickListener(new ClickHandler(this, takeCamera, 7));

        changeLauBtn.setOnClickListener(new TranslateClickListener(this, 1));

        languagePointImage.setOnClickListener(new CameraClickListener(this, 2));

        View backInBtn = findViewById(R.id.back_in_btn);
        backInBtn.setOnClickListener(new ClickHandler(this, backInBtn, 8));

        // Starts in the preview state and shows the current language pair.
        setCameraMode(true);
        currentLanguageText.setText(Language.companion.getLanguagePair());
    }

    public final void showLanguageMenu() {
        int[] tgtLoc = new int[2];
        changeLauBtn.getLocationOnScreen(tgtLoc);
        // The popup's y position is the button's top on screen plus 65% of its getBottom, which is
        // measured relative to its parent; for example, a screen top of 200 and a bottom of 100
        // give 265.
        int toY = tgtLoc[1];
        LanguagePopupWindow popup = this.menuWindow;
        TextView anchor = this.changeLauBtn;
        TextView button = this.changeLauBtn;
        popup.showAtLocation(anchor, Gravity.TOP, 0, toY + (int)(button.getBottom() * 0.65));
    }

    /**
     * 记录当前的 fromLanguage 和 toLanguage
     */
    @Override
    public void onShow() {
        // Read from the global Language state, which the popup may change while it is open.
        fromLanguage = Language.sourceLanguage;
        toLanguage = Language.targetLanguage;
        languagePointImage.setSelected(true);
    }

    /**
     * 切换语言发生对应变化
     */
    @Override
    public void onDismiss() {
        // Only a change in either language triggers work; opening and closing the popup without a
        // change just clears the selected state.
        if (!Intrinsics.areEqual(fromLanguage, Language.sourceLanguage) ||
            !Intrinsics.areEqual(toLanguage, Language.targetLanguage)) {
            currentLanguageText.setText(Language.companion.getLanguagePair());
            // Re-recognition needs both a result on screen and a captured photo; otherwise only
            // the label is updated.
            if (takeImage.getVisibility() == View.VISIBLE) {
                if (capturedBitmap != null) {
                    recognizeText(capturedBitmap);
                }
            }

        }

        languagePointImage.setSelected(false);
    }

    private final class TranslatorClientProvider extends Lambda implements Callback2 {
        @Override
        public Object invoke() {
            Context context = PhotoTranslationActivity.this;
            Objects.requireNonNull(context, "Parameter context can't be null!");
            // Stores the application context in the global AppUtils field before the client is
            // created, so it is set from the first translator access onward.
            AppUtils.appContext = context.getApplicationContext();
            if (TextUtils.isEmpty("YOUR_APP_ID") || TextUtils.isEmpty("YOUR_APP_KEY")) {
                throw new IllegalArgumentException("Parameter 'appId' or 'appKey' can't be empty");
            }
            return new ImageTranslateRequest("YOUR_APP_ID", "YOUR_APP_KEY");
        }

        TranslatorClientProvider() {
            // super(0) declares the Kotlin Lambda's arity as zero, matching the no-argument
            // invoke.
            super(0);
        }
    }

    private final class PresenterProvider extends Lambda implements Callback2 {
        @Override
        public Object invoke() {
            // The dialog is bound to this activity and created on the first getLoadingDialog call.
            return new LoadingDialog(PhotoTranslationActivity.this);
        }

        PresenterProvider() {
            super(0);
        }
    }

}
