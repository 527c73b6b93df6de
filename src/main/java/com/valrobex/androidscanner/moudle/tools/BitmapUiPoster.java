/*
 * Hands the activity's drawing result to the UI thread: the two-argument invoke takes a mark count
 * and the marked bitmap, and runs an ImageUploadTask built from the activity, bitmap and count
 * through runOnUiThread.
 */
package com.valrobex.androidscanner.moudle.tools;

import kotlin.jvm.functions.Function2;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Lambda;

import app.feedback.ui.ImageUploadTask;
import kotlin.Unit;

public final class BitmapUiPoster extends Lambda implements Function2 {

    public final RecognitionResultActivity activity;

    public BitmapUiPoster(RecognitionResultActivity $receiver) {
        super(2);
        RecognitionResultActivity recognitionResultActivity = $receiver;
        this.activity = recognitionResultActivity;
    }

    public Object invoke(Object i, Object obj) {
        // The count arrives boxed as an Object, so it is unboxed through Number.
        int i2 = ((Number) i).intValue();
        Bitmap bitmap = (Bitmap) obj;
        this.activity.runOnUiThread(new ImageUploadTask(this.activity, bitmap, i2));

        return Unit.INSTANCE;
    }
}
