package quaralix.esaisj.basic_core.base;

/**
 * 请求失败时交给观察者的错误，由 ApiError（及 ApiResult）实现
 */
public interface ApiException {
}
