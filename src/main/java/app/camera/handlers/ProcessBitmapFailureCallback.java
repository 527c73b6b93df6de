/*
 * Handles a failed bitmap save by posting to the activity's UI thread a CameraTask built with the
 * activity, the saving coroutine's scope and the constant 6.
 */
package app.camera.handlers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ui.task.CameraTask;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

public final class ProcessBitmapFailureCallback extends Lambda implements Function0 {
    public final RecognitionResultActivity activity;
    /**
     * Scope of the coroutine that started the save, passed unchanged to the posted task.
     */
    public final CoroutineScope scope;

    @Override
    public Object invoke() {
        RecognitionResultActivity recognitionResultActivity = activity;
        recognitionResultActivity.runOnUiThread(new CameraTask(recognitionResultActivity, scope, 6));
        return Unit.INSTANCE;
    }

    public ProcessBitmapFailureCallback(RecognitionResultActivity recognitionResultActivity, CoroutineScope coroutineScope) {
        super(0);
        activity = recognitionResultActivity;
        scope = coroutineScope;
    }
}
