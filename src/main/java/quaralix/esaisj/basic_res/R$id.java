/*
 * Resource ids of two views, held as int constants.
 */
package quaralix.esaisj.basic_res;

public final class R$id {
    public static final int pb_base_loading = 2131296900;

    public static final int tv_base_loading = 2131297181;

    private R$id() {
    }
}
