package app.ads;

import android.view.View;

/**
 * Entry into the banner chain. Action 0 shows nativeContainer and continues with BannerLoadTask step
 * 1 on bannerContainer. Action 1 shows it and re-posts this task with action 2. Any other action
 * posts AdLoadTask step 2 on nativeContainer.
 */
public final class BannerRevealTask implements Runnable {
    public final int action;
    public final AdHostHolder host;

    public BannerRevealTask(AdHostHolder adContainerHost, int i) {
        this.action = i;
        this.host = adContainerHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        boolean z = true;
        if (i != 0) {
            if (i != 1) {
                AdHostHolder adContainerHost = this.host;
                if (adContainerHost.nativeContainer != null) {
                    adContainerHost.nativeContainer.post(new AdLoadTask(adContainerHost, 2));
                    return;
                }
                return;
            }
            AdHostHolder adContainerHost2 = this.host;
            if (adContainerHost2.nativeContainer == null || adContainerHost2.nativeContainer.getVisibility() != View.VISIBLE) {
                z = false;
            }
            if (!z && adContainerHost2.nativeContainer != null) {
                adContainerHost2.nativeContainer.setVisibility(View.VISIBLE);
            }
            if (adContainerHost2.nativeContainer != null) {
                adContainerHost2.nativeContainer.post(new BannerRevealTask(adContainerHost2, 2));
                return;
            }
            return;
        }
        AdHostHolder adContainerHost3 = this.host;
        if (adContainerHost3.nativeContainer == null || adContainerHost3.nativeContainer.getVisibility() != View.VISIBLE) {
            z = false;
        }
        if (!z && adContainerHost3.nativeContainer != null) {
            adContainerHost3.nativeContainer.setVisibility(View.VISIBLE);
        }
        // Without bannerContainer the chain stops here and no banner is requested.
        if (adContainerHost3.bannerContainer != null) {
            adContainerHost3.bannerContainer.post(new BannerLoadTask(adContainerHost3, 1));
        }
    }
}
