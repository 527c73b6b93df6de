// Stand-in for MVVMHabit's me.goldze.mvvmhabit.utils.constant.Contact (not served): the display
// size in pixels.
package me.goldze.mvvmhabit.utils.constant;

import android.content.res.Resources;

public final class Contact {
    public static int DISPLAYW = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int DISPLAYH = Resources.getSystem().getDisplayMetrics().heightPixels;

    private Contact() {
    }
}
