/*
 * Receives the file written by the bitmap save and, without using that file, posts a UiActionTask
 * built with the constant 19 to the activity's UI thread.
 */
package app.camera.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.task.UiActionTask;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

import java.io.File;

public final class DisplayBitmapSuccessCallback extends Lambda implements Function1 {
    public final RecognitionResultActivity activity;

    @Override
    public Object invoke(Object arg) {
        File file = (File) arg;
        // A null file throws here, before anything is posted.
        Intrinsics.checkNotNullParameter(file, "it");
        RecognitionResultActivity recognitionResultActivity = activity;
        recognitionResultActivity.runOnUiThread(new UiActionTask(recognitionResultActivity, 19));
        return Unit.INSTANCE;
    }

    public DisplayBitmapSuccessCallback(RecognitionResultActivity recognitionResultActivity) {
        super(1);
        activity = recognitionResultActivity;
    }
}
