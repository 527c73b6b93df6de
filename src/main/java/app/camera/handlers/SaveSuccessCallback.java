/*
 * Handles a completed image copy by posting to the activity's UI thread a BackgroundTaskRunnable
 * built with the activity, the coroutine scope, the copied file and the constant 4.
 */
package app.camera.handlers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.callback.BackgroundTaskRunnable;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

import java.io.File;

public final class SaveSuccessCallback extends Lambda implements Function1 {
    public final RecognitionResultActivity activity;
    public final CoroutineScope scope;

    @Override
    public Object invoke(Object arg) {
        File path = (File) arg;
        // A null file throws here and nothing is posted; SaveResultImage passes the file only
        // after checking that it exists.
        Intrinsics.checkNotNullParameter(path, "it");
        RecognitionResultActivity recognitionResultActivity = activity;
        recognitionResultActivity.runOnUiThread(new BackgroundTaskRunnable(recognitionResultActivity, scope, path, 4));
        return Unit.INSTANCE;
    }

    public SaveSuccessCallback(RecognitionResultActivity recognitionResultActivity, CoroutineScope coroutineScope) {
        super(1);
        activity = recognitionResultActivity;
        scope = coroutineScope;
    }
}
