package quaralix.esaisj.basic_core.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonParseException;

import java.util.Map;

/**
 *
 * 请求结果，继承ApiError
 */
@SuppressWarnings(value={"unused"})
public class ApiResult extends ApiError {
    /**
     * Http状态码
     */
    public int HttpState;
    /**
     * 数据
     */
    private Map<String,String> payload;
    /**
     * 返回体
     */
    private String errorBody;

    public ApiResult() {

    }

    /**
     * 通过Http状态码和ErrorBody创建请求结果
     * @param httpState Http状态码
     * @param errorBody 返回体
     * @return 请求结果
     */
    public static ApiResult create(int httpState, String errorBody) {
        ApiResult result = null;
        // Only a non-empty body whose trimmed text is bracketed like JSON goes to GsonUtils.fromJson, and the
        // result keeps the status code. Any other body, including "" and a bracketed body that is not a JSON
        // object, builds a result from the status code alone.
        if (!TextUtils.isEmpty(errorBody) && isJsonString(errorBody)) {
            try {
                result = GsonUtils.fromJson(errorBody, ApiResult.class);
                result.setHttpState(httpState);
            } catch (JsonParseException e) {
                result = null;
            }
        }
        if (result == null) {
            result = new ApiResult();
            result.setHttpState(httpState);
            // payload is still null on this path, so the message comes from the token and status
            // checks or the status-based fallback text.
            result.setMsg(result.getErrorMessage());
        }
        return result;
    }

    /**
     * 是否Token无效（错误码1006、1200）
     * @param code 错误码
     * @return Token是否无效
     */
    private boolean isTokenInvalid(String code){
        if (code == null) return false;
        return code.equals("1006") || code.equals("1200");
    }

    /**
     * 是否是Json字符串
     * @param string 返回体的字符串
     * @return 是否是Json字符串
     */
    public static boolean isJsonString(String string) {
        if (TextUtils.isEmpty(string)) return false;
        string = string.trim();
        // Only the first and last characters are checked after trimming. " {a} " passes, and "{a"
        // fails.
        return string.startsWith("{") && string.endsWith("}") || (string.startsWith("[") && string.endsWith("]"));
    }

    /**
     * 接口错误信息
     * @return 错误信息
     */
    public String getErrorMessage(){

        String errorMessage = "";
        // Token and auth failures always give an empty message, and msg and payload are not read.
        if (isTokenInvalid(getCode()) || isAuthError(getHttpState())){
            return errorMessage;
        }

        if (!TextUtils.isEmpty(getMsg())) {
            errorMessage = getMsg();
        } else {
            if (payload != null && !payload.isEmpty()) {
                // When several values are non-empty, the map's iteration order decides which one
                // is used.
                for (String key:payload.keySet()) {
                    String value = payload.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        errorMessage = value;
                        break;
                    }
                }
            }
            // 数据中没有可用信息时按状态码给出通用提示
            if (TextUtils.isEmpty(errorMessage)) {
                // This takes the hundreds digit. 404 gives 4, and so does 1404. -1 gives 0, so it
                // falls to the network text.
                if ((getHttpState() / 100) % 10 == 4) {
                    errorMessage = "系统异常，请稍后重试";
                } else {
                    errorMessage = "网络异常，请稍后重试";
                }
            }
        }
        return errorMessage;
    }

    /**
     * 返回Http状态码
     * @return Http状态码
     */
    public int getHttpState() {
        return HttpState;
    }

    /**
     * 设置Http状态码
     * @param httpState Http状态码
     */
    public void setHttpState(int httpState) {
        HttpState = httpState;
    }

    /**
     * 是否授权错误（状态码401、423、426、503、555）
     * @param httpState Http状态码
     * @return 是否授权错误
     */
    private boolean isAuthError(int httpState) {
        return httpState == 401 || httpState == 423 || httpState == 426 || httpState == 503 || httpState == 555;
    }
}
