/*
 * Six drawable resource ids as int constants; ic_right, ic_right_black and ic_right_gray are three
 * distinct resources, each with its own id.
 */
package quaralix.esaisj.basic_res;

public final class R$drawable {
    /**
     * 背景颜色 color_surface
     */
    public static final int bg_solid_round_color_surface_radius_def = 2131230866;

    public static final int ic_back = 2131230928;

    public static final int ic_close = 2131230932;

    public static final int ic_right = 2131230951;

    public static final int ic_right_black = 2131230952;

    public static final int ic_right_gray = 2131230953;

    private R$drawable() {
    }
}
