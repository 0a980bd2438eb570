package quaralix.app.basic_core.mvp;

/**
 * MVP的View
 * 由MvpActivity、MvpFragment等实现
 */
public interface MvpView {
    /**
     * 重新加载
     */
    void reload();
}
