package quaralix.esaisj.basic_core.base;

import quaralix.app.basic_core.mvp.MvpView;

/**
 * 标识用的接口
 */
public interface BaseView extends MvpView {

}
