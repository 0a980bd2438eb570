/*
 * OkHttp cookie jar backed by a CookieRepository. Requests load the request host's unexpired
 * cookies, and responses save theirs, which the repository also passes to the WebView. getInstance
 * hands out one shared jar per process, though the public constructor can make more, each reading
 * the preferences anew.
 */
package quaralix.esaisj.basic_core.cookie;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * A {@link CookieJar} that keeps its cookies in a {@link CookieRepository}.
 */
public class PersistentCookieJar implements CookieJar {
    public static boolean cookieEnabled = false;
    private CookieRepository store;
    private static PersistentCookieJar instance;

    public PersistentCookieJar(Context context) {
        if (store == null) {
            store = new CookieRepository(context);
        }
    }

    public static synchronized PersistentCookieJar getInstance(Context context) {
        if (instance == null) {
            instance = new PersistentCookieJar(context);
        }
        return instance;
    }

    /**
     * Clears all cookies; with a url given, the "TurnRightSession" cookie is kept and stored again for that url.
     */
    synchronized public void retainSessionCookies(HttpUrl url) {
        if (url == null) {
            store.clearAll();
        } else {
            // The copy is taken before clearAll. Only cookies named "TurnRightSession", from any
            // host, survive, and they are saved under the given url's host with their original
            // domains.
            List<Cookie> cookies = store.getAllCookies();
            store.clearAll();

            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().name().equals("TurnRightSession")) {
                    iterator.remove();
                }
            }

            // With none left, nothing is written back, so the result equals a full clear.
            if (!cookies.isEmpty()) {
                store.saveCookies(url, cookies);
            }
        }
    }

    public CookieRepository getStore() {
        return store;
    }

    @Override
    synchronized public List<Cookie> loadForRequest(HttpUrl url) {
        return store.loadCookies(url);
    }

    @Override
    synchronized public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.saveCookies(url, cookies);
    }
}
