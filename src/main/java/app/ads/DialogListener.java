/*
 * Handles the GDT native express ad callbacks for one AdHost. A loaded list marks the host loaded,
 * puts its first view in the host's native container and renders it. A no-ad answer either hands
 * the request to the host's Pangle fallback or runs NativeAdTask on the UI thread. A render
 * failure runs that task directly. A close empties and hides the container and destroys the view.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.valrobex.androidscanner.ad.bean.ad.AD;

import java.util.List;

/**
 * 广点通原生模板广告的回调: places the first ad in the host's native container. With no ad it falls
 * back once to Pangle, and after that hides the container.
 */
public final class DialogListener implements NativeExpressAD.NativeExpressADListener {
    public final AdHost owner;

    public DialogListener(AdHost owner) {
        this.owner = owner;
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e("广点通广告", "广点通  原生广告code:" + (adError == null ? null : adError.getErrorCode()) + " msg:" + (adError == null ? null : adError.getErrorMsg()));
        // The fallback is taken only while owner.fallbackTried is false and the Pangle SDK has
        // been initialised (TtAdManagerHolder.sInit).
        if (!owner.fallbackTried && TtAdManagerHolder.sInit) {
            owner.fallback().loadAd(AD.AdType.NATIVE);
            return;
        }
        Activity activity = owner.activity;
        if (activity != null) {
            // runOnUiThread keeps the task on the main thread, whichever thread the SDK reports
            // from.
            activity.runOnUiThread(new NativeAdTask(owner, 1));
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list changes nothing, and the host is not marked loaded.
        if (list == null || list.isEmpty()) {
            return;
        }
        owner.loaded = true;
        NativeExpressADView view = list.get(0);
        FrameLayout container = owner.nativeContainer;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            // Any earlier ad view is dropped, so the slot holds only this one.
            container.removeAllViews();
            container.addView(view);
        }
        // render is called even when the host has no native container.
        view.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        // A render failure runs the task on the calling thread, with no fallback.
        new NativeAdTask(owner, 1).run();
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        FrameLayout container = owner.nativeContainer;
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        // The view is destroyed only after it has left the container.
        view.destroy();
    }
}
