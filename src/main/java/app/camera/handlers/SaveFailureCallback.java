/*
 * Reports a failed image copy by posting a CropTaskRunnable, built from the coroutine scope and
 * the constant 15, to the activity's UI thread. The activity is used only for runOnUiThread.
 */
package app.camera.handlers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.click.CropTaskRunnable;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

public final class SaveFailureCallback extends Lambda implements Function0 {
    public final RecognitionResultActivity activity;
    /**
     * Scope of the SaveResultImage coroutine; it is the only value the posted task receives.
     */
    public final CoroutineScope scope;

    @Override
    public Object invoke() {
        RecognitionResultActivity recognitionResultActivity = activity;
        recognitionResultActivity.runOnUiThread(new CropTaskRunnable(scope, 15));
        return Unit.INSTANCE;
    }

    public SaveFailureCallback(RecognitionResultActivity recognitionResultActivity, CoroutineScope coroutineScope) {
        super(0);
        activity = recognitionResultActivity;
        scope = coroutineScope;
    }
}
