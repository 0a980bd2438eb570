/*
 * Turns a Retrofit response body into T by first classifying the top-level JSON value with
 * org.json and then deserializing the whole text with Gson against the declared type. JSON objects
 * are checked for a server status envelope, and a non-success envelope becomes an ApiException
 * instead of a value. The body is read into a string once and is closed in the finally block
 * whether or not conversion succeeds.
 */
package quaralix.app.basic_core.rxjava;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private TypeAdapter<T> adapter;
    private Type valueType;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type valueType) {
        this.gson = gson;
        this.adapter = adapter;
        this.valueType = valueType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            T t = null;
            String response = value.string();
            Object json = new JSONTokener(response).nextValue();
            if (json instanceof JSONObject) {
                //数据返回正常 code 0为成功
                JSONObject jb = new JSONObject(response);
                if (!jb.has("code")) {
                    t = gson.fromJson(response, valueType);
                } else if (jb.has("code") && jb.getString("code").equals("0")){
                    t = gson.fromJson(response, valueType);
                } else if (!jb.has("data") && jb.has("res")) {
                    //没有data但有res时按正常数据解析
                    t = gson.fromJson(response, valueType);
                } else {
                    // msg comes from "msg", is replaced by "result" when both keys exist, and
                    // stays null when neither is present. For example,
                    // {"code":"5","msg":"a","result":"b"} gives code "5" and message "b", and the
                    // raw response is kept as the error body.
                    String msg = null;
                    String code = "";
                    if (jb.has("msg")) {
                        msg = jb.getString("msg");
                    }
                    if (jb.has("result")) {
                        msg = jb.getString("result");
                    }
                    if (jb.has("code")) {
                        code = jb.getString("code");
                    }
                    // The "data" value becomes the exception payload when the key exists;
                    // otherwise an empty string is passed.
                    if (jb.has("data")) {
                        throw new ApiException(code, jb.get("data"), msg, response);
                    } else {
                        //空数据 非正常返回
                        throw new ApiException(code,"", msg, response);
                    }
                }
            } else if (json instanceof JSONArray) {
                //数组数据直接解析
                t = gson.fromJson(response, valueType);
            } else if (json instanceof String || json instanceof Boolean || json instanceof Number) {
                //有可能服务端返回文本 这个就交给调用者去处理解析问题
                t = gson.fromJson(response, valueType);
            }
            // A top-level JSON null matches no branch and returns null.
            return t;
        } catch (JsonSyntaxException | JSONException e) {
            // JsonSyntaxException and JSONException become RuntimeException. ApiException and IOException from
            // reading pass through unwrapped.
            throw new RuntimeException(e);
        } finally {
            value.close();
        }
    }
}
