/*
 * Installs I/O-close, bitmap-leak and memory-leak detectors and registers a callback that turns
 * each violation it receives into a biz error report. Reports are thinned out by sampling rules
 * kept per violation type. On the first a() call the rules are loaded from SharedPreferences or a
 * built-in default, and a remote setting listener is registered that can replace them. Only after
 * that are the callback and detectors installed. The callback checks each violation against its
 * type's rule, builds a report with the UID masked and a sample_ratio extra, and hands it to the
 * biz error reporter.
 */
package ha.adapter.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.ha.protocol.a;
import com.alibaba.ha.protocol.b_2;

import vendor.ha.adapter.core.HaAdapter;
import vendor.ha.adapter.core.PluginType;
import vendor.ha.adapter.core.support.sampling.SampleRule;
import vendor.perf.olympic.detector.BitmapLeakDetector;
import vendor.perf.olympic.detector.IoCloseDetector;
import vendor.perf.olympic.detector.MemLeakDetector;
import vendor.perf.olympic.detector.Violation;
import vendor.perf.olympic.detector.log.Logger;

public class OlympicPlugin implements b_2 {

    /**
     * Set before loading, so a second a() call does nothing even if the first one threw.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    // 按告警类型划分的采样规则
    public Map<String, SampleRule> sampleRules = null;

    // 随机数落在 [start, end) 区间内视为命中采样
    private boolean isInSampleRange(SampleRule sampleRule) {
        Random random = new Random();
        // With the default HA_RESOURCE_LEAK rule [1000,1], bound is 1000 and the range is [0,1),
        // so about one violation in 1000 is reported; bound must be positive or nextInt throws
        // IllegalArgumentException.
        int randNum = random.nextInt(sampleRule.bound);
        return (randNum >= sampleRule.start && randNum < sampleRule.end);
    }

    /**
     * Types without a rule are always reported; the map is read on every call, so a remote update
     * applies from the next violation on.
     */
    private boolean matchesSampleRule(String type) {
        SampleRule sampleRule = sampleRules.get(type);
        return sampleRule == null ? true : isInSampleRange(sampleRule); // 未找到采样类型规则, 返回默认值true.
    }

    private void initOlympic(Context context, boolean debug) {
        com.taobao.monitor.olympic.common.b_2.d().e(context);
        com.taobao.monitor.olympic.common.a.c(debug);
        // Logger debug output follows the HaAdapter setting, not the debug flag passed in.
        Logger.setDebug(HaAdapter.getInstance().isDebug());

        com.taobao.monitor.olympic.plugins.a.a.c().f(new com.taobao.monitor.olympic.plugins.a.a.d_2() {

            // Prefers the detail text and falls back to the description when the detail is null or
            // empty.
            private String describe(Violation violation) {
                String detailMessage = violation.getDetail();
                if (TextUtils.isEmpty(detailMessage)) {
                    detailMessage = violation.getDescription();
                }
                return detailMessage;
            }

            // 将 "UID" 及其后的标识替换为 " UID XXXXX "
            private String maskUid(Violation violation) {
                String content = violation.getContent();
                if (content != null) {
                    int uidIndex = content.indexOf("UID");
                    if (uidIndex != -1) {
                        try {
                            // The cut starts one character before UID and resumes nine characters
                            // after its start: "x UID 12345 y" becomes "x UID XXXXX  y"; if UID
                            // begins the content or the content is too short, substring throws,
                            // the error is logged and the content is returned unmasked.
                            String foreword = content.substring(0, uidIndex - 1);
                            String afterword = content.substring(uidIndex + 9);
                            return (foreword + " UID XXXXX " + afterword);
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                        }
                    }
                }
                return content;
            }

            // Types not listed map to 0.
            private int errorCode(String type) {
                switch (type) {
                    case "HA_SECURITY_GUARD":
                        return 11;
                    case "HA_MEM_LEAK":
                        return 4;
                    case "HA_RESOURCE_LEAK":
                        return 9;
                    case "HA_MAIN_THREAD_IO":
                        return 6;
                    case "HA_BIG_BITMAP":
                        return 7;
                    case "HA_MAIN_THREAD_BLOCK":
                        return 5;
                    default:
                        return 0;
                }
            }


            private com.alibaba.ha.bizerrorreporter.f.b_2 toReport(Violation violation) {
                com.alibaba.ha.bizerrorreporter.f.b_2 biz = new com.alibaba.ha.bizerrorreporter.f.b_2();
                biz.a = violation.getType();
                biz.m = errorCode(violation.getType());
                Throwable throwable = violation.getThrowable();
                String detail = violation.getDetail();
                // biz.b is STACK when there is a throwable or non-empty detail text, CONTENT
                // otherwise.
                if (throwable != null || !TextUtils.isEmpty(detail)) {
                    biz.b = com.alibaba.ha.bizerrorreporter.f.a.STACK;
                } else {
                    biz.b = com.alibaba.ha.bizerrorreporter.f.a.CONTENT;
                }

                // Type plus uptime, e.g. HA_MEM_LEAK at uptime 123456 gives HA_MEM_LEAK123456.
                biz.c = (biz.a + SystemClock.uptimeMillis());
                biz.d = maskUid(violation);
                // Only a violation without a throwable gets the text from describe.
                if (throwable == null) {
                    biz.j = describe(violation);
                }

                biz.k = throwable;
                biz.l = null;
                biz.e = "1.0.0";
                biz.f = "arg1";
                biz.g = "arg2";
                biz.h = "arg3";
                Map<String, String> ex = new HashMap<String, String>();
                SampleRule sampleRule = sampleRules.get(violation.getType());
                // Stores the rule's raw ratio text, such as [1000,1], or [1,1] when the type has
                // no rule.
                ex.put("sample_ratio", sampleRule != null ? sampleRule.ratio : "[1,1]");
                biz.o = ex;
                return biz;
            }

            // Sampling runs before the report is built, so a skipped violation costs only a lookup
            // and a log line.
            @Override
            public void a(Violation violation) {
                if (!matchesSampleRule(violation.getType())) { // 根据采样频率决策是否上报 violation
                    SampleRule sampleRule = sampleRules.get(violation.getType());
                    Logger.log("OlympicPlugin", "not hit sample, type: " + violation.getType() + ", sample rate: " +
                            (sampleRule != null ? sampleRule.ratio : "default [1, 1]"));
                    return;
                }
                SampleRule sampleRule = sampleRules.get(violation.getType());
                Logger.log("OlympicPlugin", "hit sample, type: " + violation.getType() + ", sample rate: " +
                        (sampleRule != null ? sampleRule.ratio : "default [1, 1]"));
                Context context = com.taobao.monitor.olympic.common.b_2.d().a();
                com.alibaba.ha.bizerrorreporter.f.b_2 biz = toReport(violation);
                com.alibaba.ha.bizerrorreporter.c_2.c().e(context, biz);
            }
        });

        // Each detector is installed with all its checks on; debug reports are added only when
        // HaAdapter is in debug mode.
        IoCloseDetector.Config.Builder ioCloseBuilder = new IoCloseDetector.Config.Builder();
        ioCloseBuilder.enableFileCheck().enableCursorCheck().enableSocketCheck();
        if (HaAdapter.getInstance().isDebug()) {
            ioCloseBuilder.enableDebugReport();
        }
        IoCloseDetector.install(ioCloseBuilder.build());

        BitmapLeakDetector.Config.Builder bitmapLeakBuilder = new BitmapLeakDetector.Config.Builder();
        bitmapLeakBuilder.enableActivityCheck().enableViewCheck().enableDrawableCheck().enableBitmapCheck().enableImageViewCheck();
        if (HaAdapter.getInstance().isDebug()) {
            bitmapLeakBuilder.enableDebugReport();
        }
        BitmapLeakDetector.install(bitmapLeakBuilder.build());

        MemLeakDetector.Config.Builder memLeakBuilder = new MemLeakDetector.Config.Builder();
        memLeakBuilder.enableActivityCheck().enableFragmentCheck().enableServiceCheck().enableViewCheck().enableReceiverCheck();
        if (HaAdapter.getInstance().isDebug()) {
            memLeakBuilder.enableDebugReport();
        }
        MemLeakDetector.install(memLeakBuilder.build());
    }

    private void loadSampleConfig(a config) {
        Context context = config.b;
        SharedPreferences sp = context.getSharedPreferences("emas_crash_sample", Context.MODE_PRIVATE);
        // A cached value takes precedence; the built-in JSON is used only when nothing is stored
        // under crash_sampling_rate.
        String configInCache = sp.getString("crash_sampling_rate", "{\"filterConfigs\":[{\"type\":\"HA_RESOURCE_LEAK\",\"ratio\":[1000,1]},{\"type\":\"HA_MAIN_THREAD_IO\",\"ratio\":[500,1]},{\"type\":\"HA_BIG_BITMAP\",\"ratio\":[200,1]},{\"type\":\"HA_MAIN_THREAD_BLOCK\",\"ratio\":[100,1]},{\"type\":\"HA_MEM_LEAK\",\"ratio\":[50,1]}]}");
        // 本地没有缓存配置时使用默认配置.
        parseSampleConfig(configInCache);
        // Registered after the local parse, so a remote value that arrives later replaces the
        // cached rules.
        registerSampleConfigListener(config);
    }

    /**
     * Returns true only when filterConfigs is a non-empty array. Entries without a type or a
     * two-element ratio are skipped, so a list of only bad entries yields an empty map and every
     * type is then reported. A non-integer ratio element throws JSONException, which leaves the
     * current rules in place.
     */
    private boolean parseSampleConfig(String sampleConfig) {
        if (TextUtils.isEmpty(sampleConfig)) {
            return false;
        }
        try {
            JSONObject top = new JSONObject(sampleConfig);
            JSONArray filterConfigs = top.optJSONArray("filterConfigs");
            if (filterConfigs != null && filterConfigs.length() > 0) {
                Map<String, SampleRule> tmpSampleRules = new HashMap<>();
                for (int i = 0; i != filterConfigs.length(); ++i) {
                    JSONObject filterConfig = filterConfigs.optJSONObject(i);
                    if (filterConfig == null) continue;
                    String type = filterConfig.optString("type");
                    JSONArray ratio = filterConfig.optJSONArray("ratio");
                    if (TextUtils.isEmpty(type) || ratio == null) continue;
                    if (ratio.length() != 2) continue;

                    SampleRule sampleRule = new SampleRule();
                    sampleRule.ratio = ratio.toString();
                    // The first number is the random bound and the second the exclusive end, with
                    // start fixed at 0, so [50,1] reports about one in 50.
                    sampleRule.bound = ratio.getInt(0);
                    sampleRule.end = ratio.getInt(1);
                    sampleRule.start = 0;
                    tmpSampleRules.put(type, sampleRule);
                }
                // The old rules are replaced as a whole, not merged with the new ones.
                sampleRules = tmpSampleRules;
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Subscribes to the crash_sampling_rate key of the crash setting service, configured with
     * values from the same config.
     */
    private void registerSampleConfigListener(final a config) {
        com.alibaba.sdk.android.settingservice.a settingService = com.alibaba.sdk.android.settingservice.a.i(
                config.d, "crash");
        settingService.b(config.e).a(config.b).h(config.a);
        settingService.c(
                "crash_sampling_rate" /* key */,
                String.class,
                new com.alibaba.sdk.android.settingservice.c_2<String>() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b(String key, String value) {
                        // Empty values are ignored, and only a value that parses is persisted, so
                        // the next start reads it from SharedPreferences.
                        if (TextUtils.isEmpty(value)) return ;
                        if (parseSampleConfig(value)) {
                            config.b.getSharedPreferences("emas_crash_sample", Context.MODE_PRIVATE)
                                    .edit().putString("crash_sampling_rate", value).apply();
                        }
                    }
                });
    }

    @Override
    public void a(a config) {
        Context context = config.b;

        // The context is needed for both the preferences lookup and the detector setup.
        if (context == null) {
            Log.i("AliHaAdapter", "init olympic failed. context is null.");
            return;
        }

        try {
            if (initialized.compareAndSet(false, true)) {
                // Rules load before the callback is installed, so they are in place when
                // violations start arriving.
                loadSampleConfig(config);
                initOlympic(context, config.i);
            }
        } catch (Exception e) {
            // An exception here skips the rest of setup, and since the flag is already set, setup
            // is not attempted again.
            Log.i("AliHaAdapter", "init olympic exception. " + e.getMessage());
        }
    }

    @Override
    public String getName() {
        return PluginType.olympic.name();
    }
}
