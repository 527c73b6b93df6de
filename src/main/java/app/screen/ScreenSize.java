package app.screen;

import app.base.DialogListener;

/**
 * 屏幕尺寸
 *
 */
public class ScreenSize {

    /**
     * Read once at class load, so later rotation or resizing is not reflected.
     */
    public static final int screenWidth = DialogListener.getContext().getResources().getDisplayMetrics().widthPixels;   //屏幕宽度

    public static final int screenHeight = DialogListener.getContext().getResources().getDisplayMetrics().heightPixels; //屏幕高度

}
