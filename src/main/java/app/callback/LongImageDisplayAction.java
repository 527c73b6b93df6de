/*
 * Displays the activity's longBitmap, the image WatermarkLongImageAction builds, in the layout's
 * imageView, then queues a follow-up UI task on the root view.
 */
package app.callback;

import com.cx.tool.activity.PDFLongImageActivity;
import com.cx.tool.databinding.ActivityPdfLongImageBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.task.UiActionTask;

public final class LongImageDisplayAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActivityPdfLongImageBinding binding;
    public final PDFLongImageActivity activity;

    public LongImageDisplayAction(ActivityPdfLongImageBinding activityPdfLongImageBinding, PDFLongImageActivity pDFLongImageActivity) {
        super(0);
        this.binding = activityPdfLongImageBinding;
        this.activity = pDFLongImageActivity;
    }

    @Override // Function0
    public final Unit invoke() {
        this.binding.imageView.setImageBitmap(this.activity.longBitmap);
        ActivityPdfLongImageBinding activityPdfLongImageBinding = this.binding;
        // post places UiActionTask on the root view's message queue, so it runs after this call
        // returns and after the new image is set.
        activityPdfLongImageBinding.root.post(new UiActionTask(activityPdfLongImageBinding, 2));
        return Unit.INSTANCE;
    }
}
