/*
 * Screen width and height in pixels, read once from the application context when the class
 * initializes and never updated after rotation or resizing.
 */
package app.screen;

import app.bootstrap.AppInitApplication;

/**
 * 屏幕尺寸
 *
 */
public class ScreenSize {

    public static final int screenWidth = AppInitApplication.getContext().getResources().getDisplayMetrics().widthPixels;   //屏幕宽度

    public static final int screenHeight = AppInitApplication.getContext().getResources().getDisplayMetrics().heightPixels; //屏幕高度

}
