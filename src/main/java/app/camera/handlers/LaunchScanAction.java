package app.camera.handlers;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

import callbacks.Callback2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LaunchScanAction extends Lambda<Unit> implements Callback2<Unit> {
    public final RecognitionResultActivity activity;

    @Override
    public Unit invoke() {
        // The loading dialog is shown before the job starts; a finished save dismisses it.
        RecognitionResultActivity.getViewModel(this.activity).show();
        RecognitionResultActivity this_run = this.activity;
        // Starts the work in the activity's lifecycle scope with the default start mode.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this_run), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ProcessBitmapContinuation(this_run, null));
        return Unit.INSTANCE;
    }

    public LaunchScanAction(RecognitionResultActivity recognitionResultActivity) {
        super(0);
        this.activity = recognitionResultActivity;
    }
}
