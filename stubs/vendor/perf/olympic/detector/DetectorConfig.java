// Stand-in for the olympic detectors' config: the set of checks a builder enabled.
package vendor.perf.olympic.detector;

import java.util.LinkedHashSet;
import java.util.Set;

public class DetectorConfig {
    public final Set<String> checks = new LinkedHashSet<>();

    public static class Builder<B extends Builder<B, C>, C extends DetectorConfig> {
        final C config;

        Builder(C config) { this.config = config; }

        @SuppressWarnings("unchecked")
        B enable(String check) {
            config.checks.add(check);
            return (B) this;
        }

        public B enableDebugReport() { return enable("debugReport"); }
        public B enableActivityCheck() { return enable("activity"); }
        public B enableViewCheck() { return enable("view"); }
        public C build() { return config; }
    }
}
