package com.ixravo.module_ruler.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravo.module_ruler.R;

import app.click.ClickDispatcher;
import app.ruler.listener.CalibrationClickListener;
import ui.task.ClickHandler;

/**
 * 校准：选一种实物来校准尺子（尺子、银行卡、硬币），或恢复默认。
 * The chosen proofread screen answers with "proofread_key", the pixels in one centimetre; this
 * screen hands it on to the ruler with result 321. Restoring the default answers 111.
 */
public final class CalibrationActivity extends AppCompatActivity {
    public static final int CALIBRATION_CODE = 0;
    public static final int requestCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        findViewById(R.id.calibration_default_text).setOnClickListener(new CalibrationClickListener(this, 0));
        findViewById(R.id.calibration_coin_text).setOnClickListener(new CalibrationClickListener(this, 1));
        findViewById(R.id.calibration_ruler_text).setOnClickListener(new ClickDispatcher(this, 13));
        findViewById(R.id.calibration_bank_text).setOnClickListener(new ClickHandler(this, 14));
    }

    /**
     * Requests 1 (ruler), 2 (bank card) and 3 (coin) come back with the length found, whatever
     * their result code; a screen left with its cancel button brings no data and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode < 1 || requestCode > 3 || data == null || !data.hasExtra("proofread_key")) {
            return;
        }
        float pixelsPerCm = data.getFloatExtra("proofread_key", 0f);
        if (pixelsPerCm <= 0f) {
            return;
        }
        setResult(321, new Intent().putExtra("proofread_key", pixelsPerCm));
        finish();
    }
}
