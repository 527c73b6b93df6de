/*
 * Handles a successful bitmap save by posting to the activity's UI thread a TaskRunnable2 built
 * with the activity, the saving coroutine's scope and the constant 10. The saved file itself is
 * not passed on.
 */
package app.camera.handlers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.task.TaskRunnable2;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

import java.io.File;

public final class ProcessBitmapSuccessCallback extends Lambda implements Function1 {
    public final RecognitionResultActivity activity;
    public final CoroutineScope scope;

    @Override
    public Object invoke(Object arg) {
        File file = (File) arg;
        // A null file throws before anything is posted, so the UI task runs only for a non-null
        // file.
        Intrinsics.checkNotNullParameter(file, "it");
        RecognitionResultActivity recognitionResultActivity = activity;
        recognitionResultActivity.runOnUiThread(new TaskRunnable2(recognitionResultActivity, scope, 10));
        return Unit.INSTANCE;
    }

    public ProcessBitmapSuccessCallback(RecognitionResultActivity recognitionResultActivity, CoroutineScope coroutineScope) {
        super(1);
        activity = recognitionResultActivity;
        scope = coroutineScope;
    }
}
