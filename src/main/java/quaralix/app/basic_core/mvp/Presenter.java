package quaralix.app.basic_core.mvp;

/**
 * MVP的Presenter
 * 中间层
 */
public interface Presenter<V extends MvpView> {
    /**
     * 解绑
     */
    void detachView ();

    /**
     * 传递参数，Presenter层和View层绑定起来
     * @param view 绑参数
     */
    void attachView (V view);
}
