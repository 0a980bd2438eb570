/*
 * Id of the app_name string resource, held as an int constant.
 */
package quaralix.esaisj.basic_res;

public final class R$string {
    public static final int app_name = 2131886161;

    private R$string() {
    }
}
