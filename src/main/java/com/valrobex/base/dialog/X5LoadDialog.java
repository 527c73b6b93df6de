/*
 * Controls whether a centred dialog is shown before the X5 web core is used. ensureX5Loaded is the
 * entry point. If the preference key is present, it calls one of the two callbacks at once. If
 * not, it stores both callbacks and shows the dialog, whose onCreate builds the layout and hands
 * the load and agree views to listeners built with this dialog. The preference manager and the
 * LoadingDialog in stateHolder are both created lazily, on first use.
 */
package com.valrobex.base.dialog;

import com.valrobex.androidscanner.R;
import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.QbSdk;

import kotlin.Lazy;
import kotlin.Unit;

import app.listeners2.ClickHandler;

import app.imaging.PrefsManager;

import app.discern.ui.ClickDispatcher;

public final class X5LoadDialog extends Dialog {
   public static final int DEFAULT_MODE = 0;
   public boolean isLoading;
   public boolean loadRequested;
   public Button loadBtn;
   /**
    * Resolved on the first ensureX5Loaded call through the shared provider, so building the dialog
    * does not touch preferences.
    */
   public final Lazy manager = LazyKt.lazy(X5LoadDialog$ManagerProvider.INSTANCE);
   public ProgressBar progressBar;
   public TextView loadText;
   public Function0<Unit> onLoadError;
   public Function0<Unit> onLoadSuccess;
   public final Lazy stateHolder;

   // Without the "LOAD_X5" entry the dialog is shown; otherwise the callbacks follow the X5 core state
   public final void ensureX5Loaded(Function0<Unit> onSuccess, Function0<Unit> loadError) {
      // Only the presence of "LOAD_X5" is checked, not its stored value. When it is present,
      // nothing is shown, and the core's current init state alone picks the callback.
      if (((PrefsManager)this.manager.getValue()).prefs.contains("LOAD_X5")) {
         if (!QbSdk.isTbsCoreInited()) {
            loadError.invoke();
         } else {
            onSuccess.invoke();
         }
      } else {
         // The callbacks are stored before show, so they are already in place by the time onCreate
         // attaches the listeners that may call them.
         this.onLoadSuccess = onSuccess;
         this.onLoadError = loadError;
         this.show();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_x5_load);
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
         params.gravity = Gravity.CENTER;
      }

      this.setCanceledOnTouchOutside(false);
      // These casts need load_progress, load_text and load_btn to be a ProgressBar, a TextView and
      // a Button in dialog_x5_load, or a ClassCastException is thrown.
      View view = this.findViewById(R.id.load_progress);
      this.progressBar = (ProgressBar)view;
      view = this.findViewById(R.id.load_text);
      this.loadText = (TextView)view;
      view = this.findViewById(R.id.load_btn);
      this.loadBtn = (Button)view;
      // agree_button gets a ClickDispatcher with code 12, while load_btn gets a ClickHandler with
      // code 13; the fields filled above are public for those listeners.
      View closeView = this.findViewById(R.id.agree_button);
      closeView.setOnClickListener(new ClickDispatcher(this, 12));
      Button button = this.loadBtn;
      button.setOnClickListener(new ClickHandler(this, 13));
   }

   public X5LoadDialog(Context context) {
      super(context, R.style.TransparentDialog);
      this.stateHolder = LazyKt.lazy(new X5LoadDialog$ViewModelFactory(context));
   }
}
