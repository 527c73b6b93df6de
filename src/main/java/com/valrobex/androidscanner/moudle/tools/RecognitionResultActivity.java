/*
 * Shows a recognition result built from intent extras: a JSON result, an image path, two flags and
 * a title. initParam reads and parses the extras, and shows a toast and finishes when the result
 * or the path is missing. initData relies on those fields; it starts a coroutine on the IO
 * dispatcher that decodes the photo and marks each found object as an oval or a box. The coroutine
 * then hands the mark count and the marked bitmap to BitmapUiPoster, which moves them onto the UI
 * thread. initData also sets button visibility from the save flag and attaches the click
 * listeners.
 */
package com.valrobex.androidscanner.moudle.tools;

import android.view.View;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityRecognitionResultBinding;
import com.valrobex.androidscanner.moudle.tools.model.RecognitionResultVM;

import app.bootstrap.AppInitApplication;

import app.camera.handlers.PermissionClickListener;

import util.AppUtils;

import app.imaging.JsonHelper;

import kotlin.Lazy;
import kotlin.Unit;

import app.listeners2.ClickHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

import app.popup.LoadingDialog;

import result.ImageResult;

import util.DensityUtils;
import kotlin.jvm.internal.Lambda;

/**
 * 识别结果
 */
public final class RecognitionResultActivity extends BaseActivity {

    /**
     * Parsed from the result_key extra and checked for null both in initParam and before drawing.
     */
    public ImageResult resultData;

    /**
     * From show_save_key, false when absent; decides whether save and share or retry is visible.
     */
    public boolean showSaveButton;
    public Bitmap resultBitmap;
    /**
     * From path_key; initParam treats null or empty as an error, and the coroutine decodes this
     * file.
     */
    public String imagePath;
    /**
     * From oval_key, false when absent; true draws each mark as an oval inscribed in its box
     * instead of the box itself.
     */
    public boolean ovalMode;

    /**
     * Passed as the int argument of the back button's listener.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * type_key
     */
    public String resultType = "钢筋计数";

    /**
     * Holds a LoadingDialog built on the first getValue by ViewModelInitializer and reused after
     * that.
     */
    public final Lazy viewModelLazy$delegate = LazyKt.lazy(new ViewModelInitializer());

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_recognition_result;
    }

    @Override
    public BaseViewModel initViewModel() {
        // ViewModelProviders scopes the RecognitionResultVM to this activity, so the same instance
        // survives configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication()))
                .get(RecognitionResultVM.class);
        return (RecognitionResultVM) viewModel;
    }

    @Override
    public void initParam() {
        // 获取intent
        this.resultData = JsonHelper.fromJson(getIntent().getStringExtra("result_key"), ImageResult.class);
        this.imagePath = getIntent().getStringExtra("path_key");
        this.showSaveButton = getIntent().getBooleanExtra("show_save_key", false);
        this.ovalMode = getIntent().getBooleanExtra("oval_key", false);
        String stringExtra = getIntent().getStringExtra("type_key");
        // Only a missing type_key falls back to the default title; an empty string passes through
        // and shows an empty title.
        if (stringExtra == null) {
            stringExtra = "钢筋计数";
        }
        this.resultType = stringExtra;
        if (this.resultData == null || this.imagePath == null || this.imagePath.length() == 0) {
            AppUtils.showToast(this, "数据出错了");
            // finish only asks for the activity to close; this method still returns normally.
            finish();
        }
    }

    @Override
    public void initData() {
        // lifecycleScope cancels the job when the activity is destroyed, and Dispatchers.IO keeps
        // the file decode and the drawing off the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new DrawResultCoroutine(null));
        // Hidden buttons keep their layout space. Save and share always show together, and retry
        // shows only when they are hidden.
        if (!this.showSaveButton) {
            ((ActivityRecognitionResultBinding) this.binding).btnSave.setVisibility(View.INVISIBLE);
            ((ActivityRecognitionResultBinding) this.binding).btnShare.setVisibility(View.INVISIBLE);
            ((ActivityRecognitionResultBinding) this.binding).btnRetry.setVisibility(View.VISIBLE);
        } else {
            ((ActivityRecognitionResultBinding) this.binding).btnSave.setVisibility(View.VISIBLE);
            ((ActivityRecognitionResultBinding) this.binding).btnShare.setVisibility(View.VISIBLE);
            ((ActivityRecognitionResultBinding) this.binding).btnRetry.setVisibility(View.INVISIBLE);
        }
        ((ActivityRecognitionResultBinding) this.binding).tvTitle.setText(this.resultType);

        ActivityRecognitionResultBinding binding = (ActivityRecognitionResultBinding) this.binding;
        // Back and retry use the same PermissionClickListener class with int 0 or 1; save and
        // share use two different ClickHandler classes, and only share also gets the binding.
        binding.ivBack.setOnClickListener(new PermissionClickListener(RecognitionResultActivity.this, DEFAULT_INDEX));

        binding.btnSave.setOnClickListener(new ClickHandler(RecognitionResultActivity.this, 3));

        binding.btnShare.setOnClickListener(new app.callback.ClickHandler(RecognitionResultActivity.this, binding, 12));

        binding.btnRetry.setOnClickListener(new PermissionClickListener(RecognitionResultActivity.this, 1));
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    /**
     * Returns the lazily built LoadingDialog; the first call creates it and later calls get the
     * same instance.
     */
    public static final LoadingDialog getViewModel(RecognitionResultActivity activity) {
        return (LoadingDialog) activity.viewModelLazy$delegate.getValue();
    }

    /**
     * Factory for viewModelLazy$delegate, run once with the outer activity as context.
     */
    final class ViewModelInitializer extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return new LoadingDialog(RecognitionResultActivity.this);
        }

        ViewModelInitializer() {
            super(0);
        }
    }

    @DebugMetadata(c = "com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity$initData$1", f = "RecognitionResultActivity.kt", l = {}, m = "invokeSuspend")
    final class DrawResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

        public Object invoke(Object coroutineScopeImpl, Object continuation) {
            // Builds a fresh coroutine through create and runs its body at once with Unit.
            return ((DrawResultCoroutine) (Continuation) create((CoroutineScope) coroutineScopeImpl, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        DrawResultCoroutine(Continuation continuation) {
            super(2, continuation);
        }

        public final Object invokeSuspend(Object obj) {
            // decodeFile returns null when the path cannot be read or decoded; then, or when the
            // result extra did not parse (init only asks to finish), nothing is drawn.
            Bitmap decodeFile = BitmapFactory.decodeFile(RecognitionResultActivity.this.imagePath);
            RecognitionResultActivity activity = RecognitionResultActivity.this;
            if (decodeFile == null || activity.resultData == null) {
                return Unit.INSTANCE;
            }
            boolean ovalMode = activity.ovalMode;
            BitmapUiPoster poster = new BitmapUiPoster(activity);

            // Copy the photo onto a fresh ARGB bitmap and hand it to the UI thread
            Bitmap output = Bitmap.createBitmap(decodeFile.getWidth(), decodeFile.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint strokePaint = new Paint();
            Paint fillPaint = new Paint();
            strokePaint.setColor(Color.parseColor("#3E8DF7"));
            strokePaint.setStyle(Paint.Style.STROKE);
            // Width comes from DensityUtils.dp2px applied to 0.5F with the application context,
            // not this activity.
            strokePaint.setStrokeWidth(DensityUtils.dp2px(AppInitApplication.context, 0.5F));
            strokePaint.setAntiAlias(true);
            fillPaint.setColor(Color.parseColor("#80333333"));
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAntiAlias(true);
            // The photo goes down first so every mark covers it; it is drawn at the origin with no
            // paint and no scaling.
            canvas.drawBitmap(decodeFile, 0.0F, 0.0F, null);
            // Each object found is marked on the photo (an oval for round tools, else its box),
            // and the number of marks is posted as the count.
            Integer index = 0;
            // A null results list draws no marks and posts a count of 0, the same as an empty
            // list.
            if (activity.resultData.results != null) {
                for (ImageResult.Item item : activity.resultData.results) {
                    ImageResult.Location l = item.location;
                    // Location values are used as pixels of the decoded photo, because the canvas
                    // has the photo's size; left 10, top 20, width 30, height 40 gives RectF(10,
                    // 20, 40, 60).
                    android.graphics.RectF box = new android.graphics.RectF(l.left, l.top, l.left + l.width, l.top + l.height);
                    if (ovalMode) {
                        // In both branches fill comes before stroke, so the outline is painted
                        // over the edge of the fill.
                        canvas.drawOval(box, fillPaint);
                        canvas.drawOval(box, strokePaint);
                    } else {
                        canvas.drawRect(box, fillPaint);
                        canvas.drawRect(box, strokePaint);
                    }
                    index++;
                }
            }
            // Still on the IO thread here; BitmapUiPoster moves the count and bitmap to the UI
            // thread, so three items post a count of 3.
            poster.invoke(index, output);

            return Unit.INSTANCE;
        }

        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // Only the continuation is kept; the scope passed to create is dropped.
            return (Continuation<Unit>) (Continuation) (new DrawResultCoroutine((Continuation) continuation));
        }

    }
}
