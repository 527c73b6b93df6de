/*
 * Posts UI updates for two screens through one Runnable whose mode is fixed by the constructor
 * used. Mode 0 confirms a feedback image upload and stores its public URL in one of the activity's
 * two image slots. Mode 1 shows a recognition result bitmap and its count. target and payload hold
 * differently typed values per mode and are cast back in run, so each constructor's types must
 * stay matched to its branch.
 */
package app.feedback.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.valrobex.androidscanner.FeedBackActivity;
import com.valrobex.androidscanner.databinding.ActivityRecognitionResultBinding;
import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

public final class ImageUploadTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    /**
     * Image slot number in mode 0, item count in mode 1.
     */
    public final int count;

    public ImageUploadTask(FeedBackActivity activity, int i, String str) {
        this.mode = 0;
        this.target = activity;
        this.count = i;
        this.payload = str;
    }

    public ImageUploadTask(RecognitionResultActivity activity, Bitmap bitmap, int i) {
        this.mode = 1;
        this.target = activity;
        this.payload = bitmap;
        this.count = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FeedBackActivity activity = (FeedBackActivity) target;
                int i = count;
                String objectKey = (String) payload;
                Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
                // The object key is appended to a fixed bucket address; the key fb/1.jpg gives
                // that address followed by fb/1.jpg.
                String url = "https://feedback-bucket.oss.example/" + objectKey;
                // Slot 1 fills firstImageUrl; any other value, such as 2, fills secondImageUrl.
                if (i == 1) {
                    activity.firstImageUrl = url;
                    return;
                } else {
                    activity.secondImageUrl = url;
                    return;
                }
            default:
                RecognitionResultActivity activity2 = (RecognitionResultActivity) target;
                Bitmap bitmap = (Bitmap) payload;
                int i2 = count;
                // The bitmap is kept on the activity before it is displayed, and a count of 3
                // shows the text 共3个.
                activity2.resultBitmap = bitmap;
                ((ActivityRecognitionResultBinding) activity2.binding).resultImage.setImageBitmap(bitmap);
                ((ActivityRecognitionResultBinding) activity2.binding).countText.setText("共" + i2 + "个");
                return;
        }
    }
}
