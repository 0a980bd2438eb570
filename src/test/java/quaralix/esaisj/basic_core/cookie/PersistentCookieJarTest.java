/*
 * Checks that PersistentCookieJar persists cookies across jar instances built from the same
 * Context, and that retainSessionCookies keeps only the robot-check cookie.
 */
package quaralix.esaisj.basic_core.cookie;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.branelor.R;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieJarTest {
    /**
     * Both tests save and load cookies for this URL.
     */
    private final HttpUrl url = HttpUrl.get("http://127.0.0.1/merchantapi/account/loginV2");

    @Test
    public void cookieSavedByOneJarIsSentByANewOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Confirms the app's resources load under Robolectric before the jar uses the context.
        assertEquals("Branelor", context.getString(R.string.app_name));
        Cookie session = Cookie.parse(url, "SESSION=abc; Path=/");
        // The saving jar is discarded; a second jar on the same context must still return the
        // cookie.
        new PersistentCookieJar(context).saveFromResponse(url, Collections.singletonList(session));

        List<Cookie> sent = new PersistentCookieJar(context).loadForRequest(url);
        assertEquals(1, sent.size());
        assertEquals("abc", sent.get(0).value());
    }

    @Test
    public void retainSessionCookiesKeepsOnlyTheRobotCheckCookie() {
        Context context = RuntimeEnvironment.getApplication();
        PersistentCookieJar jar = new PersistentCookieJar(context);
        jar.saveFromResponse(url, java.util.Arrays.asList(
                Cookie.parse(url, "SESSION=abc; Path=/"), Cookie.parse(url, "TurnRightSession=t1; Path=/")));

        // Of the two cookies saved for the URL, only TurnRightSession remains afterwards.
        jar.retainSessionCookies(url);

        List<Cookie> left = jar.loadForRequest(url);
        assertEquals(1, left.size());
        assertEquals("TurnRightSession", left.get(0).name());
    }
}
