package quaralix.esaisj.basic_core.cookie;

import android.content.Context;

/**
 * The one cookie jar ({@link PersistentCookieJar}; the inherited getInstance gives its shared
 * instance), under the name HttpClientManager calls it by.
 */
public class CookieJarStore extends PersistentCookieJar {
    private CookieJarStore(Context context) {
        super(context);
    }
}
