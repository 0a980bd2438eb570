/*
 * Unchecked exception carrying a server error's code, payload, message and raw body, with the
 * message also passed to RuntimeException. HttpState starts at 200, and the constructor leaves it
 * there.
 */
package quaralix.app.basic_core.rxjava;

/**
 * 服务端异常
 */
public class ApiException extends RuntimeException {
    private String code;
    private String msg;
    private Object data;
    private String errorBody;
    private int HttpState = 200;

    public ApiException(String code, Object data, String msg, String errorBody) {
        super(msg);
        this.code = code;
        this.data = data;
        this.msg = msg;
        this.errorBody = errorBody;
    }

}
