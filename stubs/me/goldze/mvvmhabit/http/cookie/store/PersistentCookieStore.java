// Stands in for MVVMHabit's me.goldze.mvvmhabit.http.cookie.store.PersistentCookieStore (the app's
// copy; MVVMHabit is not served): cookies by host, kept in memory and in the "Cookies_Prefs" preferences, expired ones
// dropped.
package me.goldze.mvvmhabit.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public final class PersistentCookieStore {
    private final SharedPreferences preferences;
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        preferences = context.getSharedPreferences("Cookies_Prefs", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            HttpUrl url = HttpUrl.parse("https://" + entry.getKey() + "/");
            if (url == null) {
                continue;
            }
            Map<String, Cookie> byName = new HashMap<>();
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) {
                    byName.put(cookie.name(), cookie);
                }
            }
            cookies.put(entry.getKey(), byName);
        }
    }

    public synchronized void add(HttpUrl url, List<Cookie> received) {
        Map<String, Cookie> byName = cookies.get(url.host());
        if (byName == null) {
            byName = new HashMap<>();
            cookies.put(url.host(), byName);
        }
        for (Cookie cookie : received) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                byName.remove(cookie.name());
            } else {
                byName.put(cookie.name(), cookie);
            }
        }
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : byName.values()) {
            texts.add(cookie.toString());
        }
        preferences.edit().putStringSet(url.host(), texts).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        ArrayList<Cookie> result = new ArrayList<>();
        Map<String, Cookie> byName = cookies.get(url.host());
        if (byName != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : byName.values()) {
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
