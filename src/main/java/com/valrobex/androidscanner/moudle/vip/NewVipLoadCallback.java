package com.valrobex.androidscanner.moudle.vip;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import kotlin.Unit;

/**
 * Callback with no arguments that makes the activity's view model load its data when invoked.
 */
public final class NewVipLoadCallback extends Lambda implements Callback2 {
    public final NewVipActivity activity;

    public NewVipLoadCallback(NewVipActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.viewModel.loadData();
        return Unit.INSTANCE;
    }
}
