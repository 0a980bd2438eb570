/*
 * Extends ApiError with a generic payload field of type T.
 */
package com.branelor.bean;

import quaralix.esaisj.basic_core.base.ApiError;

public class CommonPayload<T> extends ApiError {
    public T payload;
}
