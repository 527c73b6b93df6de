/*
 * Shows the distance and height passed in by RangingActivity as two text lines, and wires three
 * clicks (back, measure again and error), each to a shared click handler with its own code.
 */
package com.ixravo.module_ruler.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravo.module_ruler.R;

import java.util.Locale;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;
import ui.task.ClickHandler;

/**
 * 测量结果：RangingActivity 量出的距离和高度（"distance"、"height"，单位厘米）。
 */
public final class RangingResultActivity extends AppCompatActivity {
    public static final int RANGING_FLAG = 0;
    public static final int RESULT_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranging_result);
        // A missing extra reads as 0, which shows as "距离：0.0厘米".
        float distance = getIntent().getFloatExtra("distance", 0f);
        float height = getIntent().getFloatExtra("height", 0f);
        ((TextView) findViewById(R.id.ranging_distance_text)).setText(format("距离：", distance));
        ((TextView) findViewById(R.id.ranging_height_text)).setText(format("高度：", height));
        findViewById(R.id.ranging_result_back_image).setOnClickListener(new ViewClickHandler(this, 13));
        findViewById(R.id.ranging_again_text).setOnClickListener(new ClickHandler(this, 16));
        // The again and error texts pass the same code, 16, through different handler classes.
        findViewById(R.id.ranging_error_text).setOnClickListener(new ClickDispatcher(this, 16));
    }

    /** Centimetres below one metre, metres from there. */
    private static String format(String label, float centimetres) {
        // The switch is at exactly 100: 99.96 cm rounds to "100.0厘米", 100 cm prints "1.00米" and
        // 250 cm prints "2.50米".
        if (centimetres < 100f) {
            return String.format(Locale.getDefault(), "%s%.1f厘米", label, centimetres);
        }
        return String.format(Locale.getDefault(), "%s%.2f米", label, centimetres / 100f);
    }
}
