// Stands in for MVVMHabit's CookieJarImpl (the app's renamed copy; MVVMHabit is not served): an
// OkHttp cookie jar over the persistent cookie store.
package ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.I1i1I1I1I1;

import java.util.List;

import ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.I1lIIlilli.I1i1I1I1I1.lIliii1iii.lIliii1iii_2;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class iI1I1ilI1i implements CookieJar {
    private final lIliii1iii_2 store;

    public iI1I1ilI1i(lIliii1iii_2 store) {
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
