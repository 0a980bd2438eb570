// Stand-in for the olympic unclosed-file/cursor/socket detector: keeps the installed config.
package vendor.perf.olympic.detector;

public class IoCloseDetector {
    public static Config installed;

    public static void install(Config config) { installed = config; }

    public static class Config extends DetectorConfig {
        public static class Builder extends DetectorConfig.Builder<Builder, Config> {
            public Builder() { super(new Config()); }
            public Builder enableFileCheck() { return enable("file"); }
            public Builder enableCursorCheck() { return enable("cursor"); }
            public Builder enableSocketCheck() { return enable("socket"); }
        }
    }
}
