/*
 * The fields are compile-time int constants, so Java code that uses them copies the numbers in
 * when compiled and sees a change only after it is recompiled; the private constructor prevents
 * instances.
 */
package quaralix.esaisj.basic_ui;

/**
 * View ids of basic_ui_dialog_tip; the same numbers are pinned in res/values/public.xml.
 */
public final class R$id {
    public static final int basic_ui_tv_dialog_tip_content = 2131296400;

    public static final int basic_ui_tv_dialog_tip_no = 2131296401;

    public static final int basic_ui_tv_dialog_tip_title = 2131296402;

    public static final int basic_ui_tv_dialog_tip_yes = 2131296403;

    public static final int basic_ui_v_dialog_tip_line = 2131296404;

    public static final int img_yuanxingdagou = 2131296640;

    public static final int iv_close = 2131296688;

    private R$id() {
    }
}
