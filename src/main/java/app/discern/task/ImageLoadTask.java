/*
 * Wraps an ImageView so that running the task creates a fresh ImageLoader and loads into that
 * view, and a null view fails the Kotlin check first.
 */
package app.discern.task;

import android.widget.ImageView;

import IIil111llI.app.util.image.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadTask implements Runnable {
    public final ImageView imageView;

    public ImageLoadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        Intrinsics.checkNotNullParameter(imageView, "$tisImage");

        new ImageLoader().load(imageView);
    }
}
