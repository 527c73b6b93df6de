/*
 * Declares the abstract base for the VIP screen binding. It holds the view fields the subclass
 * fills in and the mVipViewModule variable. The constructor takes fifteen views but keeps only
 * seven, each under a field name that differs from its parameter name. For example, scanText
 * becomes titleText, initScan becomes actionButton, about becomes leftImage and tvVip becomes
 * rightImage.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;

public abstract class ActivityVipBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView leftImage;
    @Bindable
    public VipViewModule mVipViewModule;

    /**
     * The subclass passes views cast from fixed slots, so the parameter order here must match the
     * order of those casts.
     */
    public ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView about, TextView centerTitle, ImageView dark, TextView docmateVipTitle, LinearLayout docmateVipView, ImageView image2, ImageView image3, Button initScan, RecyclerView recyclerView, RelativeLayout rlDefaultTypeSelected, TextView scanText, ProgressBar scanView, ImageView settings, TextView tvPermission, ImageView tvVip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = scanText;
        this.actionButton = initScan;
        this.backImage = image3;
        this.progressBar = scanView;
        this.rightImage = tvVip;
        this.leftImage = about;
    }
}
