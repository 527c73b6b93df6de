// Stands in for MVVMHabit's logger, me.goldze.mvvmhabit.utils.KLog (the app's copy; MVVMHabit is not
// served): writes a message and its exception to the Android log at the given priority.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public final class KLog {

    private KLog() {
    }

    /** printLog(type, ...): what KLog.e and its kin hand on to (KLog.E is 5). */
    public static void printLog(int priority, String message, Throwable throwable) {
        Log.println(priority, "MVVMHabit", throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}
