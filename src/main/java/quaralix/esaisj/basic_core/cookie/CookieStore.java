package quaralix.esaisj.basic_core.cookie;

import android.content.Context;

/**
 * The one cookie jar ({@link PersistentCookieJar}; the inherited getInstance gives its shared
 * instance), under the name QbApp calls it by.
 */
public class CookieStore extends PersistentCookieJar {
    private CookieStore(Context context) {
        super(context);
    }
}
