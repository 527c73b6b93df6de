/*
 * Click listener for the PDF long-image screen. On each click it bundles the bitmap and save path
 * it was built with into a save task and a share task, and passes both to
 * MBaseActivity.runWithStoragePermission along with the activity.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.cx.tool.activity.MBaseActivity;
import com.cx.tool.activity.PDFLongImageActivity;
import com.cx.tool.databinding.ActivityPdfLongImageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PdfLongImageSaveClickListener implements View.OnClickListener {
    public final PDFLongImageActivity activity;
    public final ActivityPdfLongImageBinding binding;
    public final Bitmap bitmap;
    /**
     * Destination path; it must be non-null, because onClick checks it and throws before any task
     * is built.
     */
    public final String savePath;

    public PdfLongImageSaveClickListener(
            PDFLongImageActivity activity,
            ActivityPdfLongImageBinding binding,
            Bitmap bitmap,
            String savePath) {
        this.activity = activity;
        this.binding = binding;
        this.bitmap = bitmap;
        this.savePath = savePath;
    }

    @Override
    public final void onClick(View view) {
        PDFLongImageActivity activity = this.activity;
        ActivityPdfLongImageBinding binding = this.binding;
        Bitmap bitmap = this.bitmap;
        String savePath = this.savePath;
        int requestCode = PDFLongImageActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(savePath, "$savePath");
        // Both tasks are created fresh on each click and get the same activity and path; the save
        // task also gets the binding and bitmap. Whether and when they run is up to
        // runWithStoragePermission.
        MBaseActivity.runWithStoragePermission(activity, new SavePdfBitmapTask(binding, activity, bitmap, savePath), new SharePhotoTask(activity, savePath), false, 4, null);
    }
}
