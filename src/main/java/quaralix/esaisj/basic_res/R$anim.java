/*
 * Ids of two animation resources, kept as int constants.
 */
package quaralix.esaisj.basic_res;

public final class R$anim {
    public static final int base_push_bottom_in = 2130771985;

    public static final int base_push_bottom_out = 2130771986;

    private R$anim() {
    }
}
