package com.branelor.base.mvvm;

/**
 * Reply envelope shared by the beans: the server's code ("0" is success) and its message.
 */
public class BaseBean {

    private String code;

    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
