/*
 * Lazily built, process-wide snapshot of the system display metrics. initInstance creates the
 * single instance under a class lock, and the constructor copies size, density and dpi values
 * once. The fields are never refreshed afterwards, so later changes such as rotation are not
 * reflected.
 */
package app.menu.click;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import payment.util.TextUtil;

public class ScreenInfo {
    public int densityDpi;
    public float density;
    public int screenHeight;
    public int screenWidth;
    public static ScreenInfo instance = null;
    public float scaledDensity;
    public float xdpi;
    public float ydpi;

    /**
     * Must be called before instance is read, because instance stays null until then. The second
     * null check inside the lock keeps two racing callers from both constructing an instance.
     */
    public static void initInstance() {
        if (instance == null) {
            synchronized (ScreenInfo.class) {
                if (instance == null) {
                    instance = new ScreenInfo();
                }
            }
        }
    }

    public ScreenInfo() {
        // Resources.getSystem() needs no app Context, so the snapshot can be taken without one.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.densityDpi = displayMetrics.densityDpi;
        this.xdpi = displayMetrics.xdpi;
        this.ydpi = displayMetrics.ydpi;
        this.density = displayMetrics.density;
        this.scaledDensity = displayMetrics.scaledDensity;
    }

    @Override
    public String toString() {
        // Until the shared instance exists, this falls back to Object's default string.
        if (instance == null) {
            return super.toString();
        }
        StringBuilder builder = TextUtil.newBuilder("DisplayMetrics{mScaleFactor=");
        builder.append(this.density);
        builder.append(", mDensityDpi=");
        builder.append(this.densityDpi);
        builder.append(", mScreenWidth=");
        builder.append(this.screenWidth);
        builder.append(", mScreenHeight=");
        builder.append(this.screenHeight);
        builder.append(", mFontScaleFactor=");
        builder.append(this.scaledDensity);
        builder.append(", mXdpi=");
        builder.append(this.xdpi);
        builder.append(", mYdpi=");
        builder.append(this.ydpi);
        builder.append("}");
        return builder.toString();
    }
}
