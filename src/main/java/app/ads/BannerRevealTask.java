package app.ads;

/**
 * Entry into the banner chain. Action 0 shows primaryLayout and continues with BannerLoadTask step
 * 1 on secondaryLayout. Action 1 shows it and re-posts this task with action 2. Any other action
 * posts AdLoadTask step 2 on primaryLayout.
 */
public final class BannerRevealTask implements Runnable {
    public final int action;
    public final AdContainerHost host;

    public BannerRevealTask(AdContainerHost adContainerHost, int i) {
        this.action = i;
        this.host = adContainerHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        boolean z = true;
        if (i != 0) {
            if (i != 1) {
                AdContainerHost adContainerHost = this.host;
                if (adContainerHost.primaryLayout != null) {
                    adContainerHost.primaryLayout.post(new AdLoadTask(adContainerHost, 2));
                    return;
                }
                return;
            }
            AdContainerHost adContainerHost2 = this.host;
            if (adContainerHost2.primaryLayout == null || adContainerHost2.primaryLayout.getVisibility() != 0) {
                z = false;
            }
            if (!z && adContainerHost2.primaryLayout != null) {
                adContainerHost2.primaryLayout.setVisibility(0);
            }
            if (adContainerHost2.primaryLayout != null) {
                adContainerHost2.primaryLayout.post(new BannerRevealTask(adContainerHost2, 2));
                return;
            }
            return;
        }
        AdContainerHost adContainerHost3 = this.host;
        if (adContainerHost3.primaryLayout == null || adContainerHost3.primaryLayout.getVisibility() != 0) {
            z = false;
        }
        if (!z && adContainerHost3.primaryLayout != null) {
            adContainerHost3.primaryLayout.setVisibility(0);
        }
        // Without secondaryLayout the chain stops here and no banner is requested.
        if (adContainerHost3.secondaryLayout != null) {
            adContainerHost3.secondaryLayout.post(new BannerLoadTask(adContainerHost3, 1));
        }
    }
}
