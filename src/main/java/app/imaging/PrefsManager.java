/*
 * Wraps a preferences store and its editor behind a static instance. getInstance only returns the
 * field and creates nothing, so it yields null until the field is assigned.
 */
package app.imaging;

import android.content.SharedPreferences;

public class PrefsManager {
    public static PrefsManager instance;

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public static synchronized PrefsManager getInstance() {
        return instance;
    }

    public PrefsManager putString(String gKey, String gValue) {
        editor.putString(gKey, gValue);
        // commit writes synchronously, so the value is stored by the time putString returns.
        editor.commit();
        return this;
    }

    public boolean contains(String gKey) {
        return prefs.contains(gKey);
    }
}
