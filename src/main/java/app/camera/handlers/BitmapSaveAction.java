/*
 * Runs as a no-argument callback tied to a result activity and its view binding. When the activity
 * holds a result bitmap, it starts the SaveResultImage coroutine; otherwise it shows a toast
 * through the binding.
 */
package app.camera.handlers;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import launcher.DensityUtils;

import com.valrobex.androidscanner.databinding.ActivityRecognitionResultBinding;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;
import util.AppUtils;

public final class BitmapSaveAction extends Lambda implements Function0 {
    public final RecognitionResultActivity activity;
    public final ActivityRecognitionResultBinding binding;

    @Override
    public Object invoke() {
        // Only the bitmap is checked here, but SaveResultImage itself requires the activity's
        // imagePath to be non-null.
        if (activity.resultBitmap != null) {
            // The lifecycle scope, the IO dispatcher and a fresh SaveResultImage with no
            // continuation are handed to DensityUtils.launch.
            DensityUtils.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), 0, new SaveResultImage(activity, null), 2, null);
        } else {
            ActivityRecognitionResultBinding binding = this.binding;
            // Throws if the binding is null, before any toast is attempted.
            Intrinsics.checkNotNullExpressionValue(binding, "");
            AppUtils.showToast(binding, "保存失败");
        }
        return Unit.INSTANCE;
    }

    public BitmapSaveAction(RecognitionResultActivity recognitionResultActivity, ActivityRecognitionResultBinding activityRecognitionResultBinding) {
        super(0);
        activity = recognitionResultActivity;
        binding = activityRecognitionResultBinding;
    }
}
