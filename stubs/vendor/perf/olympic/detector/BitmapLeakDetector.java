// Stand-in for the olympic bitmap leak detector: keeps the installed config.
package vendor.perf.olympic.detector;

public class BitmapLeakDetector {
    public static Config installed;

    public static void install(Config config) { installed = config; }

    public static class Config extends DetectorConfig {
        public static class Builder extends DetectorConfig.Builder<Builder, Config> {
            public Builder() { super(new Config()); }
            public Builder enableDrawableCheck() { return enable("drawable"); }
            public Builder enableBitmapCheck() { return enable("bitmap"); }
            public Builder enableImageViewCheck() { return enable("imageView"); }
        }
    }
}
