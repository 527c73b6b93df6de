package app.pref;

import android.content.SharedPreferences;

import app.util4.SpUtils;

/**
 * The app's default preferences file (SpUtils), with one shared editor: a caller puts its values
 * through {@link #editor} and commits them.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PreferenceStore() {
        preferences = SpUtils.getDefault().preferences;
        editor = preferences.edit();
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }
}
