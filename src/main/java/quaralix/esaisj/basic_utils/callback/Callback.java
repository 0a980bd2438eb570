/*
 * A callback with a single method that takes one value, so it can be written as a lambda.
 */
package quaralix.esaisj.basic_utils.callback;

/**
 * 通用回调
 */
public interface Callback<T> {
    void call(T t);
}
