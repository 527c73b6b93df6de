/*
 * Shows a centered confirmation dialog and reports the choice through a callback: the left button
 * reports false and the right button reports true. setCallBack must be called before any button is
 * tapped, because onClick invokes the callback without a null check. A tap does not close the
 * dialog; the caller closes it with hide.
 */
package com.valrobex.androidscanner.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.valrobex.androidscanner.R;

public class QuitLoginDialog implements View.OnClickListener {
    AlertDialog alertDialog;
    CallBack callBack;
    private Context mContext;
    public interface CallBack{
        void callBack(boolean flag);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Holds the last reported choice; a click from any view other than the two buttons leaves it
     * unchanged, so it reports the previous value, starting from false.
     */
    boolean status = false;
    public void init(Context context){
        this.mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        alertDialog = builder.create();
        View view = View.inflate(context,R.layout.activity_logout,null);
        bindClick(view);
        alertDialog.setView(view);
        alertDialog.show();
        // The window is resized after show() to 280 by 250 dp, converted to pixels for the screen
        // density.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(null);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtil.dp2px(context, 280);
            lp.height = DensityUtil.dp2px(context, 250);
            window.setAttributes(lp);
        }

    }
    /**
     * Both buttons share this object as their listener, so onClick tells them apart by view id.
     */
    private void bindClick(View view){
        Button btn1 = view.findViewById(R.id.left_btn);
        Button btn2 = view.findViewById(R.id.right_btn);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn){
            status = false;
        }else if (v.getId() == R.id.right_btn){
            status = true;
        }
        callBack.callBack(status);

    }
    /**
     * Does nothing before init has run; otherwise hides and then dismisses the dialog.
     */
    public void hide(){
        if (alertDialog != null){
            alertDialog.hide();
            alertDialog.dismiss();
        }
    }
}
