/*
 * Zero-argument lambda that X5LoadDialog passes to LazyKt.lazy for stateHolder. Invoking it builds
 * a new LoadingDialog from the captured context. Because a synchronized Lazy caches the first
 * result, one dialog gets at most one LoadingDialog.
 */
package com.valrobex.base.dialog;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import kotlin.jvm.internal.Lambda;

import app.popup.LoadingDialog;

public final class X5LoadDialog$ViewModelFactory extends Lambda implements Function0 {
   public final Context context;

   public X5LoadDialog$ViewModelFactory(Context context) {
      super(0);
      this.context = context;
   }

   @Override
   public Object invoke() {
      return new LoadingDialog(this.context);
   }
}
