package quaralix.app.basic_core.mvp;

/**
 * MVP工具
 */
public final class MvpUtils {

    /**
     * 绑定MVP的视图（空实现）
     * @param target MVP视图
     */
    public static void bindView(final MvpView target) {
    }
}
