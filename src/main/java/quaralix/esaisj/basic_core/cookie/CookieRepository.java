/*
 * Cookie persistence for HTTP calls and the WebView. In memory, cookies live in per-host maps from
 * name@domain to cookie. These are mirrored in one preferences file: each host key holds a comma
 * list of cookie keys, and each "cookie_" key holds a hex-encoded cookie. The constructor rebuilds
 * the maps from that file, and addCookie and removeCookie keep both copies in step. saveCookies
 * and clearAll also reach the WebView cookie manager, and public methods are synchronized on the
 * repository.
 */
package quaralix.esaisj.basic_core.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import quaralix.esaisj.basic_core.utils.CookieStore;

/**
 * Stores cookies per host in SharedPreferences and mirrors saved cookies into the WebView cookie manager.
 */
public class CookieRepository {

    private final Map<String, ConcurrentHashMap<String, Cookie>> cookiesByHost;
    private final SharedPreferences prefs;
    private Context context;

    public CookieRepository(Context context) {

        this.context = context;

        prefs = context.getSharedPreferences("qbdz_cookie", Context.MODE_PRIVATE);

        cookiesByHost = new HashMap<>();

        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {

            // Entries prefixed "cookie_" are cookie bodies and are read through their host's list
            // instead; every other entry is taken to be a host list and cast to String.
            if (entry.getValue() == null || entry.getKey().startsWith("cookie_")) {
                continue;
            }

            for (String key : TextUtils.split((String) entry.getValue(), ",")) {
                String encodedCookie = prefs.getString("cookie_" + key, null);

                if (encodedCookie != null) {
                    Cookie cookie = SerializableCookie.deserializeHex(encodedCookie);
                    // Bodies that are missing or fail to decode are skipped, and a host gets a map
                    // only once one of its cookies loads.
                    if (cookie != null) {
                        if (!cookiesByHost.containsKey(entry.getKey())) {
                            cookiesByHost.put(entry.getKey(), new ConcurrentHashMap<>());
                        }

                        cookiesByHost.get(entry.getKey()).put(key, cookie);
                    }
                }
            }
        }

    }

    private String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /**
     * Requires the host's map to exist, which addCookie ensures. The host's whole key list is
     * rewritten each time. The body key carries no host, so two hosts holding the same name@domain
     * share one body entry, and the last write wins.
     */
    private void persistCookie(HttpUrl url, Cookie cookie, String cookieKey) {
        cookiesByHost.get(url.host()).put(cookieKey, cookie);
        SharedPreferences.Editor prefsWriter = prefs.edit();
        prefsWriter.putString(url.host(), TextUtils.join(",", cookiesByHost.get(url.host()).keySet()));
        prefsWriter.putString("cookie_" + cookieKey, SerializableCookie.serializeHex(url.host(), cookie));
        prefsWriter.apply();
    }

    public synchronized List<Cookie> getAllCookies() {
        List<Cookie> toReturn = new ArrayList<>();

        for (String host : cookiesByHost.keySet()) {
            toReturn.addAll(cookiesByHost.get(host).values());
        }

        return toReturn;
    }

    public synchronized List<Cookie> getCookie(String url) {
        List<Cookie> toReturn = new ArrayList<>();

        for (String host : cookiesByHost.keySet()) {
            if (url.contains(host)) {
                Map<String, Cookie> hostCookies = cookiesByHost.get(host);

                if (hostCookies != null) {
                    toReturn.addAll(hostCookies.values());
                }
            }
        }

        return toReturn;
    }

    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> ret = new ArrayList<>();
        if (!cookiesByHost.containsKey(url.host())) {
            return ret;
        }

        Collection<Cookie> cookies = cookiesByHost.get(url.host()).values();

        // removeCookie deletes from the very map being iterated; ConcurrentHashMap iterators
        // tolerate this without ConcurrentModificationException.
        for (Cookie cookie : cookies) {
            if (isExpired(cookie)) {
                removeCookie(url, cookie);
            } else {
                ret.add(cookie);
            }

        }

        return ret;
    }

    public synchronized boolean clearAll() {
        cookiesByHost.clear();

        SharedPreferences.Editor prefsWriter = prefs.edit();

        // Wipes the whole preferences file, then the WebView cookies; before Lollipop only a sync
        // is issued.
        prefsWriter.clear();
        prefsWriter.apply();

        CookieManager cm = CookieManager.getInstance();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.removeAllCookie();
            cm.removeSessionCookie();
            cm.flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }

        return true;
    }

    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        if (!cookiesByHost.containsKey(url.host())) {
            return false;
        }

        String cookieKey = cookieKey(cookie);
        if (cookiesByHost.get(url.host()).containsKey(cookieKey)) {
            cookiesByHost.get(url.host()).remove(cookieKey);

            SharedPreferences.Editor prefsWriter = prefs.edit();
            // An emptied host stays listed with an empty key list, which the constructor splits
            // into no keys.
            if (prefs.contains("cookie_" + cookieKey)) {
                prefsWriter.remove("cookie_" + cookieKey);
            }
            prefsWriter.putString(url.host(), TextUtils.join(",", cookiesByHost.get(url.host()).keySet()));
            prefsWriter.apply();

            return true;
        }

        return false;
    }

    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Expired cookies are removed from the repository here, yet the loop below still hands
            // every cookie, expired or not, to the WebView manager and to CookieStore.
            addCookie(url, cookie);
        }

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);

        for (Cookie cookie : cookies) {
            cm.setCookie(cookie.domain(), cookie.toString());
            CookieStore.saveCookie(context, cookie.name(), cookie.toString());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
    }

    public synchronized void addCookie(HttpUrl url, Cookie cookie) {
        // The host map is created even when the cookie turns out to be expired.
        if (!cookiesByHost.containsKey(url.host())) {
            cookiesByHost.put(url.host(), new ConcurrentHashMap<>());
        }

        if (isExpired(cookie)) {
            removeCookie(url, cookie);
        } else {
            String cookieKey = cookieKey(cookie);
            persistCookie(url, cookie, cookieKey);
        }
    }

    public synchronized void saveCookie(String url, String name, String value) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            Cookie.Builder builder = new Cookie.Builder();
            builder.name(name);
            builder.value(value);
            builder.domain(httpUrl.host());
            builder.path("/");
            builder.secure();
            builder.httpOnly();
            Cookie cookie = builder.build();

            List<Cookie> cookies = new ArrayList<>();
            cookies.add(cookie);
            this.saveCookies(httpUrl, cookies);
        }
    }


}
