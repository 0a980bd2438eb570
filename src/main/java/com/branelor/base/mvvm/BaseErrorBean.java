/*
 * Error response whose getErrorMessage picks its text in order: empty for code "1200", then msg,
 * then the first non-empty payload value, then a fixed text chosen by HTTP status.
 */
package com.branelor.base.mvvm;

import android.text.TextUtils;

import java.util.Map;

public class BaseErrorBean extends BaseBean {

    public int HttpState;

    private Map<String, String> payload;

    private String errorBody;

    public String getErrorMessage() {
        if (TextUtils.equals(getCode(), "1200")) {
            return "";
        }
        if (!TextUtils.isEmpty(getMsg())) {
            return getMsg();
        }

        if (null != payload && !payload.isEmpty()) {
            for (String key : payload.keySet()) {
                String msg = payload.get(key);
                if (!TextUtils.isEmpty(msg)) {
                    return msg;
                }
            }
        }

        // For 404, 404/100 is 4 and gives the first text; 500 or an unset 0 gives the second.
        if (((getHttpState() / 100) % 10) == 4) {
            return "系统异常，请稍后重试";
        } else {
            return "网络异常，请稍后重试";
        }
    }

    public int getHttpState() {
        return HttpState;
    }
}
