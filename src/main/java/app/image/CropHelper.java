package app.image;

import android.view.View;
import android.widget.ImageView;

/** Takes away the crop screen's first-use hint once it has been shown long enough. */
public final class CropHelper {
    public void apply(ImageView hint) {
        hint.setVisibility(View.GONE);
    }
}
