/*
 * Wraps one shared Gson instance and parses JSON into a class, turning syntax errors into a logged
 * null result.
 */
package quaralix.esaisj.basic_core.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 工具类
 */

public class JsonUtil {
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T result = null;
        try {
            // A null json string also yields null; only JsonSyntaxException is caught.
            result = getGson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            Log.i("JsonUtil", "解析json数据时出现异常\njson = " + json, e);
        }
        return result;
    }
}
