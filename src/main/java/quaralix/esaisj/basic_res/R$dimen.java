/*
 * Dimension resource ids kept as static final int constants, which javac inlines into any class
 * that reads them, so a changed value needs those callers rebuilt. The ids cover three bar
 * heights, a button height, four margins, a corner radius and seven text_ entries; a caller
 * resolves one to pixels through the Resources of a Context.
 */
package quaralix.esaisj.basic_res;

public final class R$dimen {
    /**
     * actionbar底部分隔线
     */
    public static final int action_bar_bottom_line_height = 2131165265;

    /**
     * actionbar高度
     */
    public static final int action_bar_height = 2131165266;

    /**
     * 底导航栏底部高度
     */
    public static final int bottom_bar_height = 2131165279;

    /**
     * 按钮高度
     */
    public static final int button_height = 2131165284;

    /**
     * 大间距
     */
    public static final int margin_big = 2131165365;

    /**
     * 常用间距
     */
    public static final int margin_def = 2131165366;

    /**
     * 中间距
     */
    public static final int margin_middle = 2131165367;

    /**
     * 小间距
     */
    public static final int margin_small = 2131165368;

    /**
     * 圆角半径
     */
    public static final int round_radius = 2131165573;

    /**
     * 辅助文字
     */
    public static final int text_auxiliary = 2131165582;

    /**
     * 正文
     */
    public static final int text_content = 2131165583;

    /**
     * 标题
     */
    public static final int text_headline = 2131165584;

    /**
     * 辅助文字
     */
    public static final int text_notes = 2131165585;

    /**
     * 副标题
     */
    public static final int text_subtitle = 2131165586;

    /**
     * 时间
     */
    public static final int text_time = 2131165587;

    /**
     * 标题
     */
    public static final int text_title = 2131165588;

    /**
     * Private and empty, so the ids are reached only through the class name.
     */
    private R$dimen() {
    }
}
