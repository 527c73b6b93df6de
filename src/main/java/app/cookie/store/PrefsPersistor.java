/*
 * Persists OkHttp cookies in a private preferences file and returns those that match a request
 * URL. save stores each cookie under a host|name|domain|path key as the origin URL and the
 * cookie's header text, joined by a newline. load parses every entry back and removes unreadable
 * or expired ones as it goes.
 */
package app.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie store in SharedPreferences ("cookie_prefs"), one entry a cookie keyed by host, name,
 * domain and path. Expired cookies are dropped when read.
 */
public class PrefsPersistor {
    private static final String SEP = "|";
    public final SharedPreferences preferences;

    public PrefsPersistor(Context context) {
        preferences = context.getSharedPreferences("cookie_prefs", Context.MODE_PRIVATE);
    }

    public void save(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            // Including the host in the key means the same cookie set by two hosts is stored
            // twice, while a repeat from one host overwrites its entry.
            String key = url.host() + SEP + cookie.name() + SEP + cookie.domain() + SEP + cookie.path();
            // A persistent cookie already past its expiry deletes the stored copy, which is how a
            // server clears a cookie.
            if (cookie.persistent() && cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, url.toString() + "\n" + cookie.toString());
            }
        }
        editor.apply();
    }

    public List<Cookie> load(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String value = String.valueOf(entry.getValue());
            int nl = value.indexOf('\n');
            HttpUrl origin = nl < 0 ? null : HttpUrl.parse(value.substring(0, nl));
            Cookie cookie = origin == null ? null : Cookie.parse(origin, value.substring(nl + 1));
            // Every entry is scanned, not only this host's, so stale entries anywhere are pruned.
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }
}
