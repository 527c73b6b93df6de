/*
 * When run, builds a new ImageLoader and loads into the stored ImageView, and a null view throws
 * at the Kotlin null check before any loading.
 */
package app.discern.task;

import android.widget.ImageView;

import IIil111llI.app.util.image.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

public final class ImageShowTask implements Runnable {
    public final ImageView imageView;

    public ImageShowTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        Intrinsics.checkNotNullParameter(imageView, "$tisImage");

        new ImageLoader().load(imageView);
    }
}
