package app.prefs;

import app.util4.SpUtils;

/**
 * The app's default preferences file (SpUtils), for the values the ad switch stores.
 */
public final class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public void putLong(String key, long value) {
        SpUtils.getDefault().preferences.edit().putLong(key, value).apply();
    }
}
