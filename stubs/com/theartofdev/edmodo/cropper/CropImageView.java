// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not served).
// The crop window is not rebuilt: the whole picture, turned by the set rotation, is the crop.
// CropResult hands out the cropped bitmap through getBitmap(), as the library's does.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows the bitmap fit-centred in an ImageView turned by the set rotation; the async crop returns
 * the whole bitmap, rotated into a new copy.
 */
public class CropImageView extends FrameLayout {

    private final ImageView imageView;
    private Bitmap bitmap;
    private int degreesRotated;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.degreesRotated = 0;
        imageView.setImageBitmap(bitmap);
        imageView.setRotation(0);
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    public void setRotatedDegrees(int degrees) {
        degreesRotated = degrees;
        imageView.setRotation(degrees);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    /** Crops on the UI thread's queue and hands the result to the listener. */
    public void getCroppedImageAsync() {
        post(new Runnable() {
            @Override
            public void run() {
                OnCropImageCompleteListener listener = onCropImageCompleteListener;
                if (listener != null) {
                    listener.onCropImageComplete(CropImageView.this, new CropResult(croppedImage()));
                }
            }
        });
    }

    private Bitmap croppedImage() {
        // 0, 360 or -720 return the same bitmap object; 90 returns a copy with width and height
        // swapped.
        if (bitmap == null || degreesRotated % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degreesRotated);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        /** The cropped picture. */
        private final Bitmap mBitmap;

        CropResult(Bitmap bitmap) {
            this.mBitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }
}
