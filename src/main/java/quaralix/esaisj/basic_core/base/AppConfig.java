package quaralix.esaisj.basic_core.base;

import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;

public class AppConfig {
    public static String picBaseUrl = "http://images.example";
    public static String baseUrl = "https://app.example/";
    /**
     * baseUrl under the name the Kotlin callers read; initBaseUrl sets both.
     */
    public static String URL = baseUrl;

    /**
     * This is evaluated once, when the class is loaded.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static void initBaseUrl(){
        // An empty or unrecognized option falls to the default URL. baseUrl only changes when this
        // method is called.
        String option = SPUtils.getInstance().getString("url_option", "");
        switch (option) {
            case "Dev": {
                // Only Dev takes its URL from SPUtils.getInstance().getString. Test and the default use fixed literals.
                baseUrl = SPUtils.getInstance().getString("dev_url", "http://api-dev.example/");
                break;
            }
            case "Test": {
                baseUrl = "http://api-test.example/";
                break;
            }
            default: {
                baseUrl = "https://app.example/";
            }
        }
        URL = baseUrl;
    }
}
