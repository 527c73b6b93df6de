package app.common.prefs;

import app.util4.SpUtils;

/**
 * Ad state kept across starts, in the app's default preferences file (SpUtils).
 */
public final class AdPrefs {
    private static final AdPrefs INSTANCE = new AdPrefs();

    private AdPrefs() {
    }

    public static AdPrefs getInstance() {
        return INSTANCE;
    }

    public void putLong(String key, long value) {
        SpUtils.getDefault().preferences.edit().putLong(key, value).apply();
    }
}
