/*
 * Shows a bottom-sheet menu for a file's text content. The constructor inflates dialog_operate_txt
 * and requires FileRepository.instance to exist. It wires the first three items to AppUtil.copy,
 * AppUtil.call and AppUtil.mail, each given fileBean's content, the context and this dialog, and
 * then dismisses. The close button cancels instead. show() anchors the window at the bottom, sets
 * its animation and spans ScreenSize.screenWidth.
 */
package com.valrobex.androidscanner.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.db.FileRepository;

import app.screen.ScreenSize;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.entity.FileBean;

import java.text.SimpleDateFormat;
import java.util.Objects;

import util.AppUtil;

@RequiresApi(api = 19)
public class OperateTxtMenuDialog extends Dialog {

    public Context context;

    public View contentView;
    public TextView menuItem1;
    public TextView menuItem2;
    public TextView menuItem3;

    public TextView closeButton;

    /**
     * Uses 24-hour hours, and a single SimpleDateFormat instance should not be shared across
     * threads.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * fileBean is final because the click listeners capture it. It must be non-null, or tapping
     * any of the first three items throws.
     */
    public OperateTxtMenuDialog(Context context, final FileBean fileBean) {
        super(context, R.style.BottomSheetDialogStyle);
        this.setCanceledOnTouchOutside(true);
        // Throws NullPointerException at construction if FileRepository has no instance yet,
        // before any view is inflated.
        Objects.requireNonNull(FileRepository.instance);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_operate_txt, null);
        closeButton = contentView.findViewById(R.id.close);
        menuItem1 = contentView.findViewById(R.id.menu_item1);
        menuItem2 = contentView.findViewById(R.id.menu_item2);
        menuItem3 = contentView.findViewById(R.id.menu_item3);
        TextView menuItem4 = contentView.findViewById(R.id.menu_item4);
        TextView menuItem5 = contentView.findViewById(R.id.menu_item5);
        TextView menuItem6 = contentView.findViewById(R.id.menu_item6);
        this.setContentView(contentView);
        menuItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getFileContent() is read at click time, so it reflects the bean's state then. The
                // dialog is passed to AppUtil and then dismissed.
                AppUtil.copy(fileBean.getFileContent(), OperateTxtMenuDialog.this.context, OperateTxtMenuDialog.this);
                dismiss();
            }
        });
        // Like the first item, it passes the content read at tap time, and this dialog, before
        // dismissing.
        menuItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.call(fileBean.getFileContent(), OperateTxtMenuDialog.this.context, OperateTxtMenuDialog.this);
                dismiss();
            }
        });
        menuItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.mail(fileBean.getFileContent(), OperateTxtMenuDialog.this.context, OperateTxtMenuDialog.this);
                dismiss();
            }
        });
        // Close uses cancel() rather than dismiss(), so a cancel listener set on this dialog fires
        // here but not after the three actions.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }








    public static final int defaultValue = 0;
    @Override
    public void show() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        // Gravity and animation are set before super.show(), and the full-screen width is written
        // to the window's attributes after it.
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenSize.screenWidth;
        window.setAttributes(params);
    }
}
