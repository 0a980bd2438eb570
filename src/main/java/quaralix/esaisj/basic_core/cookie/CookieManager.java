package quaralix.esaisj.basic_core.cookie;

import android.content.Context;

/**
 * The one cookie jar ({@link PersistentCookieJar}; the inherited getInstance gives its shared
 * instance), under the name MainActivity, LoginManager and TLogServiceUtils call it by.
 */
public class CookieManager extends PersistentCookieJar {
    private CookieManager(Context context) {
        super(context);
    }
}
