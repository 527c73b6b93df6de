package app.cookie;

import app.cookie.store.PrefsPersistor;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Keeps the cookies each reply sets and sends them back to the hosts they belong to. */
public class CookieJarImpl implements CookieJar {
    public final PrefsPersistor store;

    public CookieJarImpl(PrefsPersistor store) {
        this.store = store;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.save(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return store.load(url);
    }
}
