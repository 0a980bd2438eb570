/*
 * Checks that the Olympic plugin reports violations at the sample ratio stored for their type. A
 * JSON filter list is committed to shared preferences before the plugin starts, then each type's
 * report count is measured separately.
 */
package ha.adapter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.alibaba.ha.bizerrorreporter.c_2;
import com.alibaba.ha.protocol.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.perf.olympic.detector.Violation;

@RunWith(RobolectricTestRunner.class)
public class OlympicPluginTest {

    /**
     * The shared reports list is cleared first, so the returned size counts only this call's
     * violations.
     */
    private int reportsFor(String type, int count) {
        c_2.c().reports.clear();
        for (int i = 0; i < count; i++) {
            com.taobao.monitor.olympic.plugins.a.a.c().dispatch(new Violation(type, "detail", null, "content", null));
        }
        return c_2.c().reports.size();
    }

    @Test
    public void violationsAreReportedAtTheirTypesSampleRate() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the rates are stored before the plugin is started with
        // the config.
        app.getSharedPreferences("emas_crash_sample", Context.MODE_PRIVATE).edit().putString("crash_sampling_rate",
                "{\"filterConfigs\":[{\"type\":\"HA_MEM_LEAK\",\"ratio\":[1,0]},{\"type\":\"HA_BIG_BITMAP\",\"ratio\":[4,1]}]}")
                .commit();
        a config = new a();
        config.a = app;
        config.b = app;
        new OlympicPlugin().a(config);

        // With ratio [1,0] none of 100 reports.
        assertEquals(0, reportsFor("HA_MEM_LEAK", 100));
        int bitmaps = reportsFor("HA_BIG_BITMAP", 4000);
        // 4000 dispatches at ratio [4,1] should give about 1000 reports; the range 851 to 1149
        // tolerates random sampling.
        assertTrue("about a quarter reported: " + bitmaps, bitmaps > 850 && bitmaps < 1150);
        // A type with no filter entry is reported every time, 20 out of 20.
        assertEquals(20, reportsFor("HA_MAIN_THREAD_IO", 20));
        assertEquals(6, c_2.c().reports.get(0).m);
    }
}
