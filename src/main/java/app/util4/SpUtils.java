/*
 * Keeps one cached wrapper per SharedPreferences file name, opened in private mode from the
 * application context, and offers int reads and writes plus clearing. Writes and clear use
 * apply(), so they are queued asynchronously and no failure is reported back.
 */
package app.util4;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class SpUtils {

    public SharedPreferences preferences;

    public static Map<String, SpUtils> instances = new HashMap<>();

    public static SpUtils getDefault() {
        return getInstance("");
    }

    public static SpUtils getInstance(String name) {
        // Blank names fall back to the default file
        boolean blank = true;
        for (int i = 0; i < name.length(); i++) {
            if (!Character.isWhitespace(name.charAt(i))) {
                blank = false;
                break;
            }
        }
        if (blank) {
            name = "spUtils";
        }
        // Later calls with the same name get the cached instance instead of reopening the file.
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            spUtils = new SpUtils(name);
            instances.put(name, spUtils);
        }
        return spUtils;
    }

    public SpUtils(String name) {
        preferences = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putInt2(@NonNull final String key, final int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(@NonNull final String key) {
        // Returns -1 when the key is absent, so a stored -1 cannot be told apart from a missing
        // value.
        return preferences.getInt(key, -1);
    }

    public void clear2() {
        preferences.edit().clear().apply();
    }
}
