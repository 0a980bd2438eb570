/*
 * Contract for showing a loading indicator with a text and for hiding it again.
 */
package com.branelor.base.mvvm;

public interface LoadingHandler {
    /**
     * 显示加载
     */
    void showLoading(String text);

    /**
     * 隐藏加载
     */
    void hideLoading();
}
