/*
 * Shows a confirmation dialog pinned to the bottom of the host activity and, for every channel
 * except "_huawei", loads an ad banner into its root layout. onCreate inflates the dialog_back
 * layout through data binding, widens the window, and wires the two buttons. The cancel button
 * dismisses the dialog and also finishes the host activity, while the confirm button only
 * dismisses it. The dialog keeps a reference to the activity, so it should only be shown while
 * that activity is alive.
 */
package com.valrobex.androidscanner.ad.ui;

import app.ads.AdPageBuilder;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.bootstrap.AppGlobals;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.DialogBackBinding;

public final class BackDialog extends Dialog {
    public final Activity activity;
    public DialogBackBinding binding;

    /**
     * Passed as the second constructor argument, which Dialog takes as a theme resource id; 0
     * makes Dialog use the default dialog theme.
     */
    public static final int defaultFlags = 0;

    public BackDialog(Activity activity, int flags) {
        super(activity, flags);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_back, null, false);
        setContentView(binding.getRoot());

        // The window can be null, so each layout change is guarded and skipped when there are no
        // attributes: full width, height wrapped to content, anchored to the bottom edge.
        Window window = BackDialog.this.getWindow();
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        // Cancel closes the dialog first and then ends the whole host activity.
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        binding.confirmButton.setOnClickListener(v -> {
            dismiss();
        });

        // The channel string is compared exactly, so any other value, including null, still shows
        // the ad.
        String channel = AppGlobals.getChannel();
        boolean huawei = "_huawei".equals(channel);
        if (!huawei) {
            FrameLayout frameLayout = binding.rootLayout;
            // The ad page is named "exit_page", skips the cache, and draws its banner into
            // rootLayout; start() runs only after those fields are set.
            AdPageBuilder adPageBuilder = new AdPageBuilder(activity, "exit_page");
            adPageBuilder.enableCache = false;
            adPageBuilder.banner = frameLayout;
            if (TextUtils.isEmpty("exit_page")) {
                throw new NullPointerException("page can not null");
            }
            adPageBuilder.start();
        }
    }
}
