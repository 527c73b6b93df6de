package com.valrobex.base.dialog;

import com.valrobex.androidscanner.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.listeners2.ClickHandler;

/**
 * Dialog that spans the screen width, wraps its content height and sits centered; touching outside
 * closes it.
 */
public final class BuyVipDialog extends Dialog {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_buy_vip);
      Window window = this.getWindow();
      WindowManager.LayoutParams params;
      if (window == null) {
         params = null;
      } else {
         params = window.getAttributes();
      }

      // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 17 is Gravity.CENTER.
      if (params != null) {
         params.width = -1;
      }

      if (params != null) {
         params.height = -2;
      }

      if (params != null) {
         params.gravity = 17;
      }

      this.setCanceledOnTouchOutside(true);
      View closeView = this.findViewById(R.id.buy_vip_close);
      closeView.setOnClickListener(new ClickHandler(this, 8));
   }

   public BuyVipDialog(Context context) {
      super(context, R.style.CustomDialog);
   }
}
