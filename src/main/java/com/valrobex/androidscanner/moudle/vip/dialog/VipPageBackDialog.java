/*
 * Shows a data-bound dialog holding a remote image and confirm and close buttons. binding inflates
 * dialog_vip_page_back lazily on the first getBinding call, which onCreate makes before anything
 * else. onCreate loads the image with Glide under a cache signature built from the subscription
 * data's first price, delay time and period days. It then attaches click handlers to both buttons.
 */
package com.valrobex.androidscanner.moudle.vip.dialog;

import com.valrobex.androidscanner.R;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.valrobex.androidscanner.common.entity.Data;
import com.valrobex.androidscanner.common.entity.SubscriptionInfoBean;
import com.valrobex.androidscanner.databinding.DialogVipPageBackBinding;

import app.discern.ui.ClickDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.listeners2.ClickHandler;

public final class VipPageBackDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final SubscriptionInfoBean subscriptionInfo;
    public final Function1<VipPageBackDialog, Unit> onConfirm;
    public final Lazy binding;

    public VipPageBackDialog(Context context, SubscriptionInfoBean subscriptionInfo, Function1<? super VipPageBackDialog, Unit> onConfirm) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.subscriptionInfo = subscriptionInfo;
        this.onConfirm = (Function1<VipPageBackDialog, Unit>) onConfirm;
        binding = LazyKt.lazy(new InflateVipBinding());
    }

    /**
     * The first call runs InflateVipBinding, and every later call returns that same binding.
     */
    public final DialogVipPageBackBinding getBinding() {
        Object value = binding.getValue();
        return (DialogVipPageBackBinding) value;
    }

    final class InflateVipBinding extends Lambda implements Function0 {
        InflateVipBinding() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Inflated with no parent and not attached. setContentView attaches the root in
            // onCreate.
            return (DialogVipPageBackBinding) DataBindingUtil.inflate(LayoutInflater.from(VipPageBackDialog.this.getContext()), R.layout.dialog_vip_page_back, null, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        RequestBuilder<Drawable> request = Glide.with(context).asDrawable()
                .load("https://static.example/vip_dialog_img/1.0/com.valrobex.androidscanner.png");
        StringBuilder builder = new StringBuilder();
        SubscriptionInfoBean subscriptionInfoBean = subscriptionInfo;
        Data data;
        // Null-safe read: a missing subscriptionInfo or data gives null, which
        // StringBuilder.append writes as the text null.
        Float firstPrice = subscriptionInfoBean != null && (data = subscriptionInfoBean.getData()) != null
                ? data.getFirst_price() : null;
        StringBuilder append = builder.append(firstPrice);
        SubscriptionInfoBean subscriptionInfoBean2 = subscriptionInfo;
        Data data2;
        Long delayTime = subscriptionInfoBean2 != null && (data2 = subscriptionInfoBean2.getData()) != null
                ? data2.getDelay_time() : null;
        StringBuilder append2 = append.append(delayTime);
        SubscriptionInfoBean subscriptionInfoBean3 = subscriptionInfo;
        Data data3;
        Integer periodDays = subscriptionInfoBean3 != null && (data3 = subscriptionInfoBean3.getData()) != null
                ? data3.getPeriod_aday() : null;
        // The values are joined without separators and closed with ')'. With 9.9, 3000 and 7 the
        // key is 9.930007), and with no data it is nullnullnull).
        String key = append2.append(periodDays).append(')').toString();
        // Glide folds the signature into its cache key. So the same URL is fetched again whenever
        // these values change, instead of reusing the cached image.
        request.signature(new ObjectKey(key)).into(getBinding().imageView);
        getBinding().confirmButton.setOnClickListener(new ClickDispatcher(this, 6));
        // Confirm and close use different handler classes that share code 6.
        getBinding().closeButton.setOnClickListener(new ClickHandler(this, 6));
    }
}
