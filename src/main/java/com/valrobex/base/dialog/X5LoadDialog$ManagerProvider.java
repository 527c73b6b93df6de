/*
 * Zero-argument lambda used by X5LoadDialog as its lazy initializer for manager. Each invoke
 * returns PrefsManager.getInstance(). The single INSTANCE is shared, so no new lambda is allocated
 * per dialog.
 */
package com.valrobex.base.dialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.imaging.PrefsManager;

public final class X5LoadDialog$ManagerProvider extends Lambda implements Function0 {
   public static final X5LoadDialog$ManagerProvider INSTANCE = new X5LoadDialog$ManagerProvider();

   public X5LoadDialog$ManagerProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      return PrefsManager.getInstance();
   }
}
