/*
 * Abstract binding for the VIP purchase screen. It holds two @Bindable variables, a
 * NewVipViewModule and a VipPayData, plus eleven view references passed in by the generated
 * subclass. The constructor receives sixteen views in layout order but keeps only eleven of them.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.moudle.vip.SmoothCheckBox;
import com.valrobex.androidscanner.moudle.vip.data.VipPayData;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;
import com.youth.banner.Banner;

public abstract class ActivityNewVipBinding extends ViewDataBinding {

    /**
     * Public and non-final, so both variables start null and any code reading them must allow for
     * that until they are assigned.
     */
    @Bindable
    public NewVipViewModule mViewModel;
    @Bindable
    public VipPayData mPayData;

    @NonNull
    public final LinearLayout vipLayout;
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RecyclerView vipList;
    @NonNull
    public final SmoothCheckBox agreementCheckBox;
    @NonNull
    public final TextView payText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView terminate;

    public ActivityNewVipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout vipLayout, Banner bannerView, ImageView closeButton, TextView titleText
        , ImageView menuButton, ImageView cameraButton, ImageView vipImage, LinearLayout otherPayLayout
        , LinearLayout cardBuyLayout, LinearLayout priceLayout, TextView priceText, RecyclerView vipList
        , SmoothCheckBox agreementCheckBox, TextView payText, TextView priceTipText
        , LinearLayout footerLayout) {
        // The menu, camera and vip images, the other-pay and card-buy layouts are taken as
        // arguments but not assigned to any field.
        super(_bindingComponent, _root, _localFieldCount);
        this.vipLayout = vipLayout;
        this.bannerView = bannerView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.vipList = vipList;
        this.agreementCheckBox = agreementCheckBox;
        this.payText = payText;
        this.footerLayout = footerLayout;
        // The priceTipText argument is stored in the field named terminate, so the price tip view
        // is reached through terminate.
        this.terminate = priceTipText;
    }
}
