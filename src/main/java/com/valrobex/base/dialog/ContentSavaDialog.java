/*
 * Builds a save-choice dialog from dialog_content_save. Each of its three buttons gets a different
 * listener class, built with this dialog and a number, so what a tap does is decided inside those
 * listener classes. The constructor keeps a caller-supplied Boolean-returning callback in a public
 * field where those listeners can reach it. onCreate itself never calls that callback.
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

import app.click.ViewClickHandler;

import app.listeners2.ClickHandler;

import app.discern.ui.ClickDispatcher;

/**
 * Full-width, content-high dialog; bottom gravity makes it sit at the bottom edge.
 */
public final class ContentSavaDialog extends Dialog {
   public static final int DEFAULT_MODE = 0;
   /**
    * Set only by the constructor and kept for the click listeners; it may be null if the caller
    * passes null, and nothing here checks it.
    */
   public Function0<Boolean> resultCallback;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_content_save);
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

      // Each of these ids must exist in dialog_content_save, or findViewById returns null and
      // setOnClickListener throws.
      View view = this.findViewById(R.id.save_doc_btn);
      view.setOnClickListener(new ViewClickHandler(this, 28));
      view = this.findViewById(R.id.save_txt_btn);
      view.setOnClickListener(new ClickDispatcher(this, 9));
      view = this.findViewById(R.id.dialog_close_btn);
      view.setOnClickListener(new ClickHandler(this, 9));
   }

   public ContentSavaDialog(Context context, Function0<Boolean> resultCallback) {
      super(context, R.style.TransparentDialog);
      this.resultCallback = resultCallback;
   }
}
