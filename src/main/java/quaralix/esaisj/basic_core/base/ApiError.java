/*
 * Only msg can be changed through a method; code has just a getter, and both start null.
 */
package quaralix.esaisj.basic_core.base;

/**
 * 接口错误：返回体里的错误码和错误信息
 */
public class ApiError implements ApiException {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
