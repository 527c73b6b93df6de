/*
 * Checkbox listener for the long-image screen. Checking it hands a watermark action and a display
 * action to the activity's storage-permission helper. Unchecking puts the bitmap captured at
 * construction straight back into the binding's imageView.
 */
package app.callback;

import android.graphics.Bitmap;
import android.widget.CompoundButton;

import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.activity.PDFLongImageActivity;
import com.cx.tool.databinding.ActivityPdfLongImageBinding;

import app.common.CommonExt;

public final class LongImageCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PDFLongImageActivity activity;

    public final ActivityPdfLongImageBinding binding;

    public final Bitmap bitmap;

    public LongImageCheckedListener(PDFLongImageActivity pdfLongImageActivity, ActivityPdfLongImageBinding activityPdfLongImageBinding, Bitmap bitmap) {
        this.activity = pdfLongImageActivity;
        this.binding = activityPdfLongImageBinding;
        this.bitmap = bitmap;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PDFLongImageActivity pdfLongImageActivity = this.activity;
        ActivityPdfLongImageBinding activityPdfLongImageBinding = this.binding;
        Bitmap bitmap = this.bitmap;
        int i = PDFLongImageActivity.LONG_IMAGE_KEY;
        CommonExt.checkNotNullParameter(pdfLongImageActivity, "this$0");
        CommonExt.checkNotNullParameter(activityPdfLongImageBinding, "$this_apply");
        // z is the new checked state. Only the checked path goes through the permission helper, so
        // unchecking restores the image without any permission request.
        if (z) {
            MBaseActivity.runWithStoragePermission(pdfLongImageActivity, new WatermarkLongImageAction(pdfLongImageActivity, bitmap), new LongImageDisplayAction(activityPdfLongImageBinding, pdfLongImageActivity), false, 4, null);
        } else {
            activityPdfLongImageBinding.imageView.setImageBitmap(bitmap);
        }
    }
}
