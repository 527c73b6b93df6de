/*
 * Collects a Glide load's settings in public fields through chained setters, then into() turns
 * them into a RequestBuilder and starts the load into the view. Settings left null are not passed
 * to Glide, so its defaults apply. Setters may run in any order before into(), and only the last
 * value of each field counts.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.ViewTarget;

import options.ImageOptions;

/**
 * One Glide load being built: the model to load, how it is scaled and cached, then the view it
 * goes into.
 */
public class ImageRequest {
    public final RequestManager manager;
    public Object model;
    /**
     * When false, into() loads null even if model holds a value.
     */
    public boolean isModelSet;
    public DownsampleStrategy strategy;
    public Transformation<Bitmap> transformation;
    public DiskCacheStrategy cacheStrategy;
    /**
     * True applies the transformation with transform(); false uses optionalTransform(), which
     * Glide skips for resource types it cannot transform.
     */
    public boolean transformationRequired = true;

    public ImageRequest(RequestManager manager) {
        this.manager = manager;
    }

    public ImageRequest scaleTransform(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        this.strategy = strategy;
        this.transformation = transformation;
        return this;
    }

    /** Takes the options' transformation for this load. */
    public ImageRequest apply(ImageOptions options) {
        // Replaces any transformation set by scaleTransform but keeps its downsample strategy, so
        // whichever of the two runs last decides the transformation.
        this.transformation = options.transformation;
        this.transformationRequired = options.transformationRequired;
        return this;
    }

    public ImageRequest diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    public ViewTarget<ImageView, Drawable> into(ImageView view) {
        RequestBuilder<Drawable> builder = manager.load(isModelSet ? model : null);
        if (strategy != null) {
            builder = builder.downsample(strategy);
        }
        if (transformation != null) {
            // For example, after apply() with transformationRequired false, the transformation
            // goes through optionalTransform.
            builder = transformationRequired ? builder.transform(transformation)
                    : builder.optionalTransform(transformation);
        }
        if (cacheStrategy != null) {
            builder = builder.diskCacheStrategy(cacheStrategy);
        }
        // Glide clears any earlier request on this view before starting this one.
        return builder.into(view);
    }
}
