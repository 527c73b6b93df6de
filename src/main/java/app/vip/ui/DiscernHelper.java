package app.vip.ui;

import android.app.Activity;

/**
 * Holds the screen a recognition request was made from, so that the reply can close it
 * (CropTaskRunnable kind 16).
 */
public class DiscernHelper {
    public Activity activity;
}
