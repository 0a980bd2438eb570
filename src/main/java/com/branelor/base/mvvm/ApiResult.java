/*
 * Wraps an API outcome in a final code, data and message. success and partial set codes 0 and 1
 * with data, and failure sets -1 with the message read from a cause. isSuccess is true only for 0,
 * so a partial result does not count as a success.
 */
package com.branelor.base.mvvm;

public class ApiResult<T> {
    /**
     * 0-success
     * 1-trans partial success
     * -1-failed
     */
    public final int code;

    public final T data;

    public final String message;

    public ApiResult(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public quaralix.esaisj.basic_core.base.ApiResult cause;

    /** The screens read the cause as error. */
    public quaralix.esaisj.basic_core.base.ApiResult getError() {
        return cause;
    }

    public ApiResult(int code, T data, String message, quaralix.esaisj.basic_core.base.ApiResult cause) {
        this.code = code;
        this.data = data;
        this.message = message;
        this.cause = cause;
    }

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<>(0, data, null);
    }

    public static <T> ApiResult<T> failure(quaralix.esaisj.basic_core.base.ApiResult cause) {
        // cause must be non-null here, since getErrorMessage is called on it straight away.
        return new ApiResult<>(-1, null, cause.getErrorMessage(), cause);
    }

    public static <T> ApiResult<T> partial(T data) {
        return new ApiResult<>(1, data, null);
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
