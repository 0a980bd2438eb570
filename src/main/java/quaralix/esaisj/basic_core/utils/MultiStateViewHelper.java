/*
 * One-line wrappers that switch a MultiStateView between its content, empty, error and loading
 * views, so callers need not reference the ViewState enum.
 */
package quaralix.esaisj.basic_core.utils;

import com.kennyc.view.MultiStateView;

/**
 * 用于切换多状态布局的帮助类
 */
public class MultiStateViewHelper {
    /**
     * The view keeps showing this state until another of these methods is called.
     */
    public static void showContent(MultiStateView msvContent) {
        msvContent.setViewState(MultiStateView.ViewState.CONTENT);
    }

    public static void showEmpty(MultiStateView msvContent) {
        msvContent.setViewState(MultiStateView.ViewState.EMPTY);
    }

    public static void showError(MultiStateView msvContent) {
        msvContent.setViewState(MultiStateView.ViewState.ERROR);
    }

    public static void showLoading(MultiStateView msvContent) {
        msvContent.setViewState(MultiStateView.ViewState.LOADING);
    }
}
