package com.valrobex.androidscanner.moudle.vip;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import kotlin.Unit;

/**
 * Callback with no arguments that checks the VIP state on the given activity each time it runs.
 */
public final class NewVipActivityRefresh extends Lambda implements Callback2 {
    public final NewVipActivity activity;

    public NewVipActivityRefresh(NewVipActivity newVipActivity) {
        super(0);
        this.activity = newVipActivity;
    }

    @Override
    public Object invoke() {
        activity.checkVipSuspend();
        return Unit.INSTANCE;
    }
}
