/*
 * Builds a centred purchase-prompt dialog from the dialog_buy_vip layout, sized to the full screen
 * width and to the height of its content. All setup happens in onCreate, so it runs when the
 * dialog is first shown. Tapping outside cancels the dialog. The close view is handed to a
 * ClickHandler built with this dialog and the number 8.
 */
package com.valrobex.base.dialog;

import com.valrobex.androidscanner.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.listeners2.ClickHandler;

public final class BuyVipDialog extends Dialog {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_buy_vip);
      Window window = this.getWindow();
      WindowManager.LayoutParams params;
      // getWindow can return null, so every attribute write below checks params and does nothing
      // when there is no window.
      if (window == null) {
         params = null;
      } else {
         params = window.getAttributes();
      }

      if (params != null) {
         params.width = WindowManager.LayoutParams.MATCH_PARENT;
      }

      if (params != null) {
         params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      }

      if (params != null) {
         params.gravity = Gravity.CENTER;
      }

      this.setCanceledOnTouchOutside(true);
      View closeView = this.findViewById(R.id.buy_vip_close);
      closeView.setOnClickListener(new ClickHandler(this, 8));
   }

   public BuyVipDialog(Context context) {
      super(context, R.style.CustomDialog);
   }
}
