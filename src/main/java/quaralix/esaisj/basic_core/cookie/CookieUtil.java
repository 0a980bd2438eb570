package quaralix.esaisj.basic_core.cookie;

import android.content.Context;

/**
 * The one cookie jar ({@link PersistentCookieJar}; the inherited getInstance gives its shared
 * instance), under the name CaptchaActivity calls it by.
 */
public class CookieUtil extends PersistentCookieJar {
    private CookieUtil(Context context) {
        super(context);
    }
}
