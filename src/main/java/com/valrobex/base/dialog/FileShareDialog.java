/*
 * Builds a bottom share sheet for one file, with two layouts chosen by mode. A caller sets the
 * path through showForFile, which derives the display name and then shows the dialog. onCreate
 * then runs, picks the layout, attaches one listener per share item and applies the shared window
 * size and slide animation. Two lazy values are built from the context. Only sharedModel is read,
 * and getViewModel casts it to LoadingDialog.
 */
package com.valrobex.base.dialog;

import com.valrobex.androidscanner.R;
import kotlin.LazyKt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valrobex.base.viewmodel.CameraViewModel;

import app.cardtype.CardType;

import java.io.File;

import kotlin.Lazy;

import app.listeners2.ClickHandler;

import app.popup.ContextDialogFactory;
import app.popup.DialogClickListener;
import app.popup.FileShareClickListener;
import app.popup.LoadButtonClickListener;
import app.popup.LoadingDialog;
import app.popup.ShareActionClickListener;
import app.popup.ShareClickListener;

import share.ShareLauncher;

import app.discern.ui.ClickDispatcher;

public final class FileShareDialog extends Dialog {
   public static final int DEFAULT_MODE = 0;
   /**
    * Read once in onCreate: 1 selects dialog_share_file with nine share items, 2 selects
    * dialog_file_share with two items.
    */
   public int mode;
   public EditText fileNameInput;
   /**
    * Starts as an empty string and is replaced by showForFile before the dialog is shown.
    */
   public String fileName;
   public String filePath;
   public ShareLauncher fileHelper;
   public final Lazy sharedModel;
   public final Lazy viewModel;

   public FileShareDialog(Context context, int mode) {
      super(context, R.style.TransparentDialog);
      this.mode = mode;
      this.fileName = "";
      this.fileHelper = new ShareLauncher();
      // sharedModel and viewModel each wrap their own ContextDialogFactory for the same context,
      // so each creates its value separately on its first getValue.
      this.sharedModel = LazyKt.lazy(new ContextDialogFactory(context));
      this.viewModel = LazyKt.lazy(new ContextDialogFactory(context));
   }

   // Remembers the path, takes the part after the last separator as the file name and shows the dialog
   public final void showForFile(String path) {
      if (path == null) {
         return;
      }

      this.filePath = path;
      // Example: "/a/b/scan.pdf" has its last separator at index 4, so the name is "scan.pdf". A
      // path with no separator gives -1 and is kept whole.
      int separatorIndex = path.lastIndexOf(File.separator);
      this.fileName = separatorIndex != -1 ? path.substring(separatorIndex + 1) : path;
      this.show();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int mode = this.mode;
      WindowManager.LayoutParams params = null;
      if (mode == 1) {
         this.setContentView(R.layout.dialog_share_file);
         EditText input = this.fileNameInput;
         // The name is captured once, at creation time, so the listeners never see text typed
         // later. When fileNameInput is null, String.valueOf(Object) turns null into the text
         // "null".
         String name = String.valueOf(input == null ? null : input.getText());
         ((TextView)this.findViewById(R.id.share_item_5)).setOnClickListener(new FileShareClickListener(this, name, 0));
         TextView pdfView = this.findViewById(R.id.share_item_3);
         boolean multiPage;
         // When the shared camera run state is the multi-page take, the PDF item is relabelled,
         // and LoadButtonClickListener receives the same flag together with the view.
         if (CameraViewModel.runState.getValue() == CardType.DuoZhangTake) {
            multiPage = true;
         } else {
            multiPage = false;
         }

         if (multiPage) {
            pdfView.setText("导出为PDF图片文件");
         }

         pdfView.setOnClickListener(new LoadButtonClickListener(multiPage, this, pdfView));
         ((TextView)this.findViewById(R.id.share_item_7)).setOnClickListener(new ShareActionClickListener(this, name, 0));
         ((TextView)this.findViewById(R.id.share_item_8)).setOnClickListener(new FileShareClickListener(this, name, 1));
         // Each listener class is reused for several items and told apart by its trailing number.
         // Item 6 uses the two-argument ShareActionClickListener constructor instead.
         this.findViewById(R.id.share_item_9).setOnClickListener(new ShareClickListener(this, name, 0));
         this.findViewById(R.id.share_item_6).setOnClickListener(new ShareActionClickListener(name, this));
         this.findViewById(R.id.share_item_2).setOnClickListener(new FileShareClickListener(this, name, 2));
         this.findViewById(R.id.share_item_1).setOnClickListener(new ShareClickListener(this, name, 1));
         this.findViewById(R.id.share_item_4).setOnClickListener(new ShareActionClickListener(this, name, 2));
      } else if (mode == 2) {
         this.setContentView(R.layout.dialog_file_share);
         ((TextView)this.findViewById(R.id.share_item_5)).setOnClickListener(new DialogClickListener(this, 0));
         ((TextView)this.findViewById(R.id.share_item_3)).setOnClickListener(new ClickDispatcher(this, 10));
      }

      // The width, height and gravity below apply to both modes, after the layout is chosen.
      Window window = this.getWindow();
      if (window != null) {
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

      // The slide-up animation is set after the size and gravity, on the same window, so it
      // applies to both modes.
      Window animationWindow = this.getWindow();
      if (animationWindow != null) {
         animationWindow.setWindowAnimations(R.style.DialogBottomAnim);
      }

      // dialog_close_btn must exist in whichever layout was set above; otherwise findViewById
      // returns null here.
      this.findViewById(R.id.dialog_close_btn).setOnClickListener(new ClickHandler(this, 10));
   }

   /**
    * The value is created on the first call through ContextDialogFactory, and later calls return
    * the same instance.
    */
   public final LoadingDialog getViewModel() {
      return (LoadingDialog)this.sharedModel.getValue();
   }
}
