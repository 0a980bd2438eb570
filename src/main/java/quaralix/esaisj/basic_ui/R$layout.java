package quaralix.esaisj.basic_ui;

/**
 * Layout resource id of the tip dialog; the same number is pinned in res/values/public.xml.
 */
public final class R$layout {
    public static final int basic_ui_dialog_tip = 2131492928;

    private R$layout() {
    }
}
