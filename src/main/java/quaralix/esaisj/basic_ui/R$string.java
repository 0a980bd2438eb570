package quaralix.esaisj.basic_ui;

/**
 * Button texts of the tip dialog; the same numbers are pinned in res/values/public.xml.
 */
public final class R$string {
    public static final int basic_ui_dialog_btn_no = 2131886166;

    public static final int basic_ui_dialog_btn_yes = 2131886167;

    private R$string() {
    }
}
