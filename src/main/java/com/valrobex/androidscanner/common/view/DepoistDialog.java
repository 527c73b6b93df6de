/*
 * Shows a centered modal prompt with a caller-supplied message and two buttons: the left one only
 * closes it, and the right one opens NewVipActivity and then closes it. init builds, shows and
 * sizes the dialog in one call, and hide closes whatever dialog init last created.
 */
package com.valrobex.androidscanner.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

public class DepoistDialog {
    AlertDialog alertDialog ;
    private Context mContext;
    public void init(Context context,String depoist){
        mContext = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        alertDialog = builder.create();
        View view = View.inflate(context,R.layout.activity_depoist,null);
        Button left = view.findViewById(R.id.left_btn);
        Button right = view.findViewById(R.id.right_btn);
        TextView textView = view.findViewById(R.id.tip);
        // The text passed in as depoist becomes the prompt's message in the tip view.
        textView.setText(depoist);
        left.setOnClickListener((v)->{
            hide();
        });
        right.setOnClickListener((v)->{
            // Starts the activity from the context stored by init, then closes the dialog.
            mContext.startActivity(new Intent(mContext, NewVipActivity.class));
            hide();
        });
        alertDialog.setView(view);
        alertDialog.show();
        // The window is sized after show(); 280 by 250 dp is converted to pixels for the screen
        // density, e.g. 560 by 500 px at density 2.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(null);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Clearing the decor padding lets the inflated layout fill the sized window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtil.dp2px(context, 280);
            lp.height = DensityUtil.dp2px(context, 250);
            window.setAttributes(lp);
        }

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
