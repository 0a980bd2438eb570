/*
 * Id of one layout resource, held as an int constant.
 */
package quaralix.esaisj.basic_res;

public final class R$layout {
    public static final int base_dialog_loading = 2131492926;

    private R$layout() {
    }
}
