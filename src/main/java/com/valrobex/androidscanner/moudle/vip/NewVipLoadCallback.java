package com.valrobex.androidscanner.moudle.vip;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import kotlin.Unit;

/**
 * Callback with no arguments that hides the activity's loading dialog when invoked.
 */
public final class NewVipLoadCallback extends Lambda implements Callback2 {
    public final NewVipActivity activity;

    public NewVipLoadCallback(NewVipActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.viewModel.hideLoading();
        return Unit.INSTANCE;
    }
}
