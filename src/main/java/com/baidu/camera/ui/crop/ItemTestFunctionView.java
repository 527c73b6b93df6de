package com.baidu.camera.ui.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.click.ClickDispatcher;
import app.click.CropTaskRunnable;
import app.click.ViewClickHandler;

/**
 * The certificate camera's guided trial: instead of shooting, the user steps through two sample
 * pages (step1, step2, then step3 ends the trial). Each step writes its sample picture to a file
 * and adds that path to the list the camera screen hands on to the crop screen.
 */
public class ItemTestFunctionView extends LinearLayout {
    public static final int TEST_FLAG = 0;

    /** Told at each step; the end callback given by the screen. */
    public interface StepListener {
    }

    /** Told when the trial ends. */
    public interface TestCallback extends StepListener {
    }

    public String step = "step1";
    public StepListener listener;
    public TestCallback callback;
    public List<String> paths = new ArrayList<>();
    public final String stepTwoPath;
    public final String stepThreePath;
    public final ImageView stepImage;
    public final ImageView hintImage;
    public final TextView progressText;

    public ItemTestFunctionView(Context context) {
        this(context, null);
    }

    public ItemTestFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        stepTwoPath = new File(context.getFilesDir(), "test_function_step2.jpg").getAbsolutePath();
        stepThreePath = new File(context.getFilesDir(), "test_function_step3.jpg").getAbsolutePath();
        TextView closeText = new TextView(context);
        closeText.setText("关闭");
        closeText.setOnClickListener(new ClickDispatcher(this, 0));
        addView(closeText);
        progressText = new TextView(context);
        addView(progressText);
        stepImage = new ImageView(context);
        addView(stepImage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        hintImage = new ImageView(context);
        addView(hintImage);
        TextView nextText = new TextView(context);
        nextText.setText("下一步");
        nextText.setOnClickListener(new ViewClickHandler(this, 0));
        addView(nextText);
        post(new CropTaskRunnable(this, 0));
    }

    public void setSaveMorePathList(List<String> list) {
        paths = list;
    }

    public void setOnEndCallBack(TestCallback testCallback) {
        callback = testCallback;
        listener = testCallback;
    }
}
