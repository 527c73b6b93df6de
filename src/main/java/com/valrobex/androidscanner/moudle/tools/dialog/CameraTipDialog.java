/*
 * Builds a dialog whose view is inflated lazily from dialog_camera_tip and whose window is
 * stretched to full width and centered. onCreate has Glide load tipKey into the image view. It
 * gives the confirm button a ClickHandler built with this dialog and the int 4.
 */
package com.valrobex.androidscanner.moudle.tools.dialog;

import kotlin.jvm.functions.Function0;

import kotlin.LazyKt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.DialogCameraTipBinding;

import kotlin.Lazy;
import kotlin.Unit;

import app.listeners2.ClickHandler;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the image at {@link #tipKey} with a single button.
 */
public final class CameraTipDialog extends Dialog {

    /**
     * Handed to Glide as the load source, so it can be any string Glide accepts, such as a file
     * path or a URL.
     */
    public final String tipKey;
    public final Context context;
    public final Function0<Unit> onConfirm;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Inflated on the first getValue by BindingFactory; onCreate reads it twice and gets the same
     * binding both times.
     */
    public final Lazy bindingLazy$delegate = LazyKt.lazy(new BindingFactory());

    public CameraTipDialog(Context mContext, String tipKey, Function0<Unit> toDo) {
        super(mContext);

        this.context = mContext;
        this.tipKey = tipKey;
        this.onConfirm = toDo;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(((DialogCameraTipBinding) this.bindingLazy$delegate.getValue()).getRoot());
        Window window = getWindow();
        // getWindow can return null, so each change to params is guarded; the values are written
        // into the attributes object in place.
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (params != null) {
            params.gravity = Gravity.CENTER;
        }
        DialogCameraTipBinding dialogCameraTipBinding = (DialogCameraTipBinding) this.bindingLazy$delegate.getValue();
        // Glide ties this request to the context passed to the constructor, not to the dialog
        // itself.
        Glide.with(this.context).load(this.tipKey).into(dialogCameraTipBinding.ivTip);
        dialogCameraTipBinding.btnConfirm.setOnClickListener(new ClickHandler(CameraTipDialog.this, 4));
    }

    final class BindingFactory extends Lambda implements Function0 {

        public Object invoke() {
            // Inflated with no parent and not attached, because setContentView attaches the root
            // afterwards.
            return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_camera_tip, null, false);
        }

        BindingFactory() {
            super(0);
        }

    }
}
