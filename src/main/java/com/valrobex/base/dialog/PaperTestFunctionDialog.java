/*
 * Builds a bottom-anchored confirmation dialog from dialog_paper_test_function. It stores a cancel
 * callback and a confirm callback. The close view gets a ClickHandler and the start view gets a
 * DialogClickListener, both built with this dialog, so they can reach the public callback fields.
 */
package com.valrobex.base.dialog;

import com.valrobex.androidscanner.R;
import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.Unit;

import app.listeners2.ClickHandler;

import app.popup.DialogClickListener;

public final class PaperTestFunctionDialog extends Dialog {
   public static final int DEFAULT_MODE = 0;
   /**
    * Final and set once by the constructor; neither callback is called from this class itself.
    */
   public final Function0<Unit> onCancel;
   public final Function0<Unit> onConfirm;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_paper_test_function);
      Window window = this.getWindow();
      WindowManager.LayoutParams params;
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
         params.gravity = Gravity.BOTTOM;
      }

      // Outside taps are ignored, so the dialog ends only through its own views, or through the
      // back key unless a listener disables that.
      this.setCanceledOnTouchOutside(false);
      View view = this.findViewById(R.id.paper_test_close);
      view.setOnClickListener(new ClickHandler(this, 11));
      view = this.findViewById(R.id.paper_test_start);
      view.setOnClickListener(new DialogClickListener(this, 1));
   }

   /**
    * Both callbacks are stored as given; no null check is made.
    */
   public PaperTestFunctionDialog(Context context, Function0<Unit> onCancel,
         Function0<Unit> onConfirm) {
      super(context, R.style.CustomDialog);
      this.onCancel = onCancel;
      this.onConfirm = onConfirm;
   }
}
