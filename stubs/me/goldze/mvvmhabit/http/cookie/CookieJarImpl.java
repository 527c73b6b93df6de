// Stands in for MVVMHabit's me.goldze.mvvmhabit.http.cookie.CookieJarImpl (the app's copy;
// MVVMHabit is not served): an
// OkHttp cookie jar over the persistent cookie store.
package me.goldze.mvvmhabit.http.cookie;

import java.util.List;

import me.goldze.mvvmhabit.http.cookie.store.PersistentCookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class CookieJarImpl implements CookieJar {
    private final PersistentCookieStore store;

    public CookieJarImpl(PersistentCookieStore store) {
        if (store == null) {
            throw new IllegalArgumentException("cookieStore can not be null!");
        }
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.get(url);
    }
}
