/*
 * Color resource ids kept as static final int constants, so javac copies each value into every
 * class that reads it, and a changed id only reaches those classes when they are rebuilt. The
 * names fall into families: background, foreground and surface each with _alpha and _mask
 * siblings, invert with invert_alpha, a ripple pair, and a text_ series that mirrors several of
 * the others. Each name has its own id, even where two names look alike, such as accent and
 * text_accent.
 */
package quaralix.esaisj.basic_res;

public final class R$color {
    /**
     * 强调色
     */
    public static final int accent = 2131099674;

    public static final int assist = 2131099688;

    /**
     * 背景色
     */
    public static final int background = 2131099689;

    public static final int background_alpha = 2131099690;

    public static final int background_mask = 2131099693;

    /**
     * 基础色
     */
    public static final int bg = 2131099703;

    public static final int blue = 2131099711;

    public static final int ciyaoxiantiao = 2131099734;

    public static final int co_chengse = 2131099736;

    public static final int dialog_bg = 2131099820;

    /**
     * 前置色
     */
    public static final int foreground = 2131099834;

    public static final int foreground_alpha = 2131099835;

    public static final int foreground_mask = 2131099836;

    public static final int fourth = 2131099839;

    public static final int green = 2131099850;

    public static final int invert = 2131099867;

    public static final int invert_alpha = 2131099868;

    public static final int jinse = 2131099869;

    public static final int line = 2131099871;

    public static final int main = 2131099875;

    public static final int orang_deep = 2131099972;

    public static final int orange = 2131099973;

    public static final int red = 2131100042;

    public static final int ripple_dark = 2131100043;

    public static final int ripple_light = 2131100044;

    public static final int second = 2131100047;

    public static final int surface = 2131100054;

    public static final int surface_alpha = 2131100055;

    public static final int surface_mask = 2131100056;

    /**
     * The hex in the name fixes nothing; the color this id resolves to comes from the resource
     * itself, not from the constant.
     */
    public static final int text_8B8B8B = 2131100065;

    public static final int text_accent = 2131100066;

    /**
     * 说明文字的颜色
     */
    public static final int text_comment = 2131100068;

    /**
     * 绿色文字
     */
    public static final int text_green = 2131100069;

    /**
     * text_invert and text_invert_alpha pair with invert and invert_alpha above, but each carries
     * an id of its own.
     */
    public static final int text_invert = 2131100070;

    public static final int text_invert_alpha = 2131100071;

    public static final int text_main = 2131100072;

    public static final int text_red = 2131100073;

    public static final int text_second = 2131100074;

    /**
     * Surface的文字
     */
    public static final int text_surface = 2131100075;

    public static final int text_surface_alpha = 2131100076;

    public static final int text_third = 2131100077;

    /**
     * 时间的文字颜色
     */
    public static final int text_time = 2131100078;

    public static final int third = 2131100079;

    public static final int toast_bg = 2131100088;

    public static final int transparent = 2131100091;

    /**
     * Private and empty, so the class serves only as a namespace for the ids.
     */
    private R$color() {
    }
}
