package app.adcache;

import android.content.SharedPreferences;

import app.util4.SpUtils;

/**
 * The ad config's store: the app's default preferences file (SpUtils), where the ad pages and ids
 * are read back (AdPageBuilder, ADConstants).
 */
public final class PreferenceStore {
    private static PreferenceStore store;

    public final SharedPreferences.Editor editor;

    private PreferenceStore(SharedPreferences preferences) {
        this.editor = preferences.edit();
    }

    public static synchronized PreferenceStore instance() {
        if (store == null) {
            store = new PreferenceStore(SpUtils.getDefault().preferences);
        }
        return store;
    }
}
