package quaralix.esaisj.basic_core.common

/**
 * 应用运行时的全局状态
 */
object AppState {
    /** 人机验证页是否已打开 */
    var isCaptchaShowing = false
}
