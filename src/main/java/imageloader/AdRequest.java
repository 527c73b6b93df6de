package imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide for one context: hands out picture loads.
 */
public class AdRequest {
    public final RequestManager manager;

    public AdRequest(RequestManager manager) {
        this.manager = manager;
    }

    public static AdRequest with(Context context) {
        return new AdRequest(Glide.with(context));
    }

    public ImageRequest newRequest() {
        return new ImageRequest(manager);
    }
}
