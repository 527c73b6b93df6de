package util;

import android.content.SharedPreferences;

import app.util4.SpUtils;

/** The app's default preferences file (SpUtils), where the subscription plan read last is kept. */
public final class PreferenceStore {
    private static PreferenceStore store;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.editor = preferences.edit();
    }

    public static synchronized PreferenceStore getInstance() {
        if (store == null) {
            store = new PreferenceStore(SpUtils.getDefault().preferences);
        }
        return store;
    }
}
