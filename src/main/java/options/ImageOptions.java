package options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Options for one picture load: the transformation applied to the loaded bitmap.
 */
public class ImageOptions {
    public Transformation<Bitmap> transformation;
    /** When false, the transformation is skipped for pictures it can't be applied to. */
    public boolean transformationRequired;

    public ImageOptions transform(Transformation<Bitmap> transformation, boolean isRequired) {
        this.transformation = transformation;
        this.transformationRequired = isRequired;
        return this;
    }
}
