package examples;

import android.app.Activity;

import com.branelor.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the replacement server on 127.0.0.1, then the app through its
 * manifest's application and launcher activity, as Android starts it; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("Replacement server on " + host.url);
        Activity screen = host.launch();
        AppHost.await(() -> AppHost.texts(screen.getWindow().getDecorView()).size() > 10);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) System.out.println("  " + text);
        host.stop();
    }
}
