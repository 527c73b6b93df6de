// Stand-in for MVVMHabit's me.goldze.mvvmhabit.utils.SPUtils (not served): one SharedPreferences
// file per name.
package me.goldze.mvvmhabit.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SPUtils {

    private static final Map<String, SPUtils> sSPMap = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = currentApplication().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * A null or blank name is used as given in this stub, unlike the library's SPUtils, which
     * falls back to the file "spUtils".
     */
    public static synchronized SPUtils getInstance(String spName) {
        SPUtils sp = sSPMap.get(spName);
        if (sp == null) {
            sp = new SPUtils(spName);
            sSPMap.put(spName, sp);
        }
        return sp;
    }

    /** The value stored under key, or "" when there is none. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
