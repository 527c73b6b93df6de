/*
 * Result screen shown after a file is saved: it reads the UseCamera mode and FilePathKey extras,
 * shows a downsampled preview of the file and wires the share and continue buttons according to
 * the mode. The single-scan mode also reveals a waiting layout, posts a UI task after two seconds
 * and binds three extra layouts to the file name; the other two known modes use bindButtons. The
 * share dialog, loading dialog and animator holder are built lazily on first use, and onDestroy
 * cancels the holder's animator if it was started.
 */
package com.valrobex.base.activity;

import text.StringUtils;

import ui.task.GraphicsTextUtils;
import ui.task.UiActionTask;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrobex.base.R;
import com.valrobex.base.dialog.FileShareDialog;

import app.discern.ui.ClickDispatcher;

import checks.Checks;

import functions.BaseLambda;

import callbacks.Callback2;

import app.click.ViewClickHandler;

import app.callback.ClickHandler;

import java.io.File;

import holders.LazyValue;

import app.ui.listeners.SaveSucceedClickListener;

import app.scanner.ScannerApp;

import app.popup.LoadingDialog;

import app.util3.CommonUtils;

import anim.AnimatorHolder;

//扫描结束之后的结果界面
public final class SaveSucceedActivity extends StatusBarActivity {
    public Button shareButton;

    public Button continueButton;


    public static String state = "no";

    /**
     * Fixed heading written to title_name at the end of onCreate, and only when the mode extra is
     * present.
     */
    public final String title;

    /**
     * Path from FilePathKey; when it is null, no preview is shown and the single-scan layouts are
     * not bound.
     */
    public String filePath;

    /**
     * Share dialog built on the first getValue, with this activity as its context.
     */
    public final LazyValue shareDialog;

    public final LazyValue helperLazy;

    public SaveSucceedActivity() {
        this.title = "文件保存完成";
        final class ShareDialogSupplier extends BaseLambda implements Callback2 {

            @Override
            public Object invoke() {
                FileShareDialog fileShareDialog = new FileShareDialog(SaveSucceedActivity.this, 0x2);
                return fileShareDialog;
            }

            public ShareDialogSupplier() {
                super(0);
            }
        }
        this.shareDialog = lazyinit.LazyInit.lazyOf(new ShareDialogSupplier());
        final class LoadingDialogSupplier extends BaseLambda implements Callback2 {

            @Override
            public Object invoke() {
                return new LoadingDialog(SaveSucceedActivity.this);
            }

            public LoadingDialogSupplier() {
                super(0);
            }
        }
        this.helperLazy = lazyinit.LazyInit.lazyOf(new LoadingDialogSupplier());
        // The shared factory supplies a new AnimatorHolder when this lazy value is first read.
        this.animatorLazy = lazyinit.LazyInit.lazyOf(AnimatorHolderFactory.instance);
    }

    public final LazyValue animatorLazy;

    @Override
    public void onCreate(Bundle bundle) {
        // Must come before super.onCreate, which passes this flag to statusBarDarkFont.
        this.lightStatusBar = true;
        super.onCreate(bundle);
        setContentView(R.layout.activity_file_save_succeed);

        super.findViewById(R.id.title_back).setOnClickListener(new ViewClickHandler(this, 27));

        String str = getIntent().getStringExtra("UseCamera");
        // Without the mode extra only a toast appears; the buttons stay unbound and the heading
        // stays unset.
        if (str == null) {
            Checks.showToast(this, "加载失败");
        } else {
            TextView resultNameTV = super.findViewById(R.id.title_name);
            this.shareButton = super.findViewById(R.id.share_button);
            this.continueButton = super.findViewById(R.id.continue_button);
            this.filePath = getIntent().getStringExtra("FilePathKey");
            if (this.filePath != null) {

                // Decoded only when a path exists; a null bitmap is logged and the image view
                // keeps its layout content.
                Bitmap bmp = CommonUtils.shared.decodeSampledBitmap(filePath);
                if (bmp != null) {
                    ((ImageView) super.findViewById(R.id.result_iv)).setImageBitmap(bmp);
                } else {
                    Log.e("LogUtils", "bmp == null");
                }
            }

            // Each case confirms the match with equals, so only an exact mode string runs its
            // branch; an unknown mode binds no buttons but still sets the heading.
            switch (str.hashCode()) {
                case 794530131:
                    if (str.equals("文件扫描")) {
                        ((ViewGroup) super.findViewById(R.id.wait_download_resource_rl)).setVisibility(View.VISIBLE);

                        // The task runs on ScannerApp.mainHandler2 2000 ms after the waiting
                        // layout is made visible.
                        ScannerApp.mainHandler2.postDelayed(new UiActionTask(this, 24), 2000L);


                        // Only this mode rewrites the button labels; the other modes keep the text
                        // from the layout.
                        Button confirmButton = this.shareButton;
                        if (confirmButton != null) {
                            confirmButton.setText("分享");
                            confirmButton.setOnClickListener(new SaveSucceedClickListener(this, 0));
                        }

                        Button confirmButton1 = this.continueButton;
                        if (confirmButton1 != null) {
                            confirmButton1.setText("继续添加");
                            confirmButton1.setOnClickListener(new ClickHandler(confirmButton1, this, 13));
                        }
                        String pathNew = filePath;
                        if (pathNew != null) {

                            String separator = File.separator;
                            // Looks for the last File.separator in the path; if none is found, i
                            // is -1 and the full path is passed on unchanged.
                            int i = StringUtils.lastIndexOf(pathNew, separator, 0, false, 6);
                            if (i != -1) {

                                // When a separator is found, pathNew becomes the substring taken
                                // from that index, and the three layouts below receive that value
                                // in place of the full path.
                                String fileName = GraphicsTextUtils.substringFrom(i, 1, pathNew, "this as java.lang.String).substring(startIndex)");
                                pathNew = fileName;
                            }
                            View shareBtnLayout = super.findViewById(R.id.ll1_share);


                            View backToHomeLayout = super.findViewById(R.id.go_home);

                            View btnRight = super.findViewById(R.id.ll3_right);

                            // All three layouts get the same pathNew, each with its own handler
                            // code.
                            shareBtnLayout.setOnClickListener(new app.callback.ViewClickHandler(this, pathNew, 10));
                            backToHomeLayout.setOnClickListener(new ClickHandler(this, pathNew, 12));

                            btnRight.setOnClickListener(new ClickHandler(this, pathNew, 14));


                        }
                    }
                    break;
                case 797899221:
                    if (str.equals("文字识别")) {
                        // The text-recognition and batch modes share bindButtons, which leaves the
                        // button labels as the layout defines them.
                        bindButtons();
                        break;
                    }
                    break;
                case 1064821961:
                    if (str.equals("批量文件扫描")) {

                        bindButtons();
                        break;
                    }
                    break;
            }

            resultNameTV.setText(this.title);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // getValue builds the holder here if nothing has read it yet; a null animator means there
        // is nothing to cancel.
        AnimatorHolder value = (AnimatorHolder) this.animatorLazy.getValue();
        ObjectAnimator objectAnimator = value.animator;
        if (objectAnimator != null) {
            // Only a started animator is cancelled and cleared; one that was created but never
            // started stays referenced.
            if (objectAnimator.isStarted()) {
                value.animator.cancel();
                value.animator = null;
            }
        }
    }

    /**
     * Sets click handlers on the two result buttons without changing their text, skipping any
     * button that findViewById did not find.
     */
    public final void bindButtons() {
        //分享按钮和继续按钮的监听
        Button confirmButton = this.shareButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ClickDispatcher(this, 8));
        }
        Button button2 = this.continueButton;
        if (button2 != null) {
            button2.setOnClickListener(new SaveSucceedClickListener(this, 1));
        }
    }
}
