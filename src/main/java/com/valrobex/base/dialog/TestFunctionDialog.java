/*
 * Builds a centred, content-sized feature-trial dialog from dialog_test_function. The image shown
 * depends on useType: Objects.equals matches it against "表格识别", and a null or different value
 * selects the other image. Close and start views get listeners built with this dialog. dismiss is
 * overridden so the onDismiss callback runs on every dismissal.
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
import android.widget.ImageView;

import java.util.Objects;

import app.listeners2.ClickHandler;

import app.discern.ui.ClickDispatcher;

public final class TestFunctionDialog extends Dialog {
   public static final int DEFAULT_MODE = 0;
   public final Function0<?> onConfirm;
   /**
    * Unlike onConfirm this field is not final, so a listener may replace it or set it to null to
    * stop the dismiss callback.
    */
   public Function0<?> onDismiss;
   public final String useType;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_test_function);
      Window window = this.getWindow();
      WindowManager.LayoutParams params;
      if (window == null) {
         params = null;
      } else {
         params = window.getAttributes();
      }

      if (params != null) {
         // Unlike the other dialogs here, the width wraps its content instead of filling the
         // screen.
         params.width = WindowManager.LayoutParams.WRAP_CONTENT;
      }

      if (params != null) {
         params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      }

      if (params != null) {
         params.gravity = Gravity.CENTER;
      }

      // Outside taps do nothing, so the dialog closes only through its close view, the start
      // view's handler, or the back key.
      this.setCanceledOnTouchOutside(false);
      View view = this.findViewById(R.id.dialog_close_btn);
      view.setOnClickListener(new ClickDispatcher(this, 11));
      view = this.findViewById(R.id.test_function_start);
      view.setOnClickListener(new ClickHandler(this, 12));
      ((ImageView)this.findViewById(R.id.test_function_image)).setImageResource(Objects.equals(this.useType, "表格识别") ? R.mipmap.test_function_table : R.mipmap.test_function_other);
   }

   public TestFunctionDialog(Context context, String useType, Function0<?> onConfirm,
         Function0<?> onDismiss) {
      super(context, R.style.CustomDialog);
      this.useType = useType;
      this.onConfirm = onConfirm;
      this.onDismiss = onDismiss;
   }

   @Override
   public void dismiss() {
      // The callback runs before super.dismiss, while the dialog is still showing, and each
      // dismiss call runs it again. A null callback is skipped.
      Function0<?> callback = this.onDismiss;
      if (callback != null) {
         callback.invoke();
      }

      super.dismiss();
   }
}
