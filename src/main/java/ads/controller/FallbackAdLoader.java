package ads.controller;

import android.view.View;

import com.valrobex.androidscanner.ad.bean.ad.AD;

/**
 * The retry of a failed splash request, with the same container, layout and request.
 */
public final class FallbackAdLoader extends SplashHolder {

    /**
     * Only a splash is retried; for any other type there is nothing to retry and the container is
     * hidden.
     */
    public void loadAd(AD.AdType type) {
        if (type == AD.AdType.SPLASH) {
            new PostLayoutTask(this).run();
        } else if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
