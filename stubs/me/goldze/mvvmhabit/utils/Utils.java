// Stands in for MVVMHabit's me.goldze.mvvmhabit.utils.Utils (the app's copy; MVVMHabit is not
// served): the
// application context, which here is the one the app's start stores in AppContext.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

import app.util4.AppContext;

public final class Utils {

    private Utils() {
    }

    /** getContext(). */
    public static Context getContext() {
        return AppContext.context;
    }
}
