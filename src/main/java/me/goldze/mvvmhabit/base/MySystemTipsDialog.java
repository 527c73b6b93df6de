/*
 * A dialog that centers its window and, after showing, widens it to the width stored in
 * ScreenSize.
 */
package me.goldze.mvvmhabit.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.screen.ScreenSize;

public class MySystemTipsDialog extends Dialog {


    protected MySystemTipsDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        super.show();

        //设置窗口宽度为充满全屏
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is applied after super.show() and written back with setAttributes so that the
        // shown window picks it up.
        layoutParams.width = ScreenSize.screenWidth;
        window.setAttributes(layoutParams);
    }
}
