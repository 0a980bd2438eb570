// Stand-in for the olympic memory leak detector: keeps the installed config.
package vendor.perf.olympic.detector;

public class MemLeakDetector {
    public static Config installed;

    public static void install(Config config) { installed = config; }

    public static class Config extends DetectorConfig {
        public static class Builder extends DetectorConfig.Builder<Builder, Config> {
            public Builder() { super(new Config()); }
            public Builder enableFragmentCheck() { return enable("fragment"); }
            public Builder enableServiceCheck() { return enable("service"); }
            public Builder enableReceiverCheck() { return enable("receiver"); }
        }
    }
}
