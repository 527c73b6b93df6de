package I1lll11lI1;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stands in for the app's renamed copy of Glide's RequestBuilder&lt;Drawable&gt;: the model and
 * options are gathered here and handed to a real RequestBuilder when the load goes into a view.
 */
public final class li11IIlIli_2 {
    public final RequestManager manager;
    /** model */
    public Object IlIlIlIilI;
    /** isModelSet */
    public boolean l1iil11Iil;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private boolean skipMemoryCache;

    public li11IIlIli_2(RequestManager manager) {
        this.manager = manager;
    }

    /** override(width, height). */
    public li11IIlIli_2 IIiiiliIli(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** skipMemoryCache(skip). */
    public li11IIlIli_2 il1III1iII(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    /** into(ImageView). */
    public ViewTarget<ImageView, Drawable> I1iIi11l1i(ImageView view) {
        RequestBuilder<Drawable> builder = manager.load(l1iil11Iil ? IlIlIlIilI : null);
        if (overrideWidth != -1 || overrideHeight != -1) {
            builder = builder.override(overrideWidth, overrideHeight);
        }
        if (skipMemoryCache) {
            builder = builder.skipMemoryCache(true);
        }
        return builder.into(view);
    }
}
