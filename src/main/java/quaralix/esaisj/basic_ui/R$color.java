package quaralix.esaisj.basic_ui;

/**
 * Colour resource ids TipDialog reads; the same numbers are pinned in res/values/public.xml.
 */
public final class R$color {
    public static final int colorPrimary = 2131099720;

    public static final int colorWhite = 2131099723;

    public static final int dialog_bg = 2131099820;

    public static final int text_surface = 2131100075;

    private R$color() {
    }
}
