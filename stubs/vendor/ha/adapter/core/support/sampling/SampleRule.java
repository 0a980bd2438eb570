// Stand-in for the HA adapter's sample rule: a hit is a random number in [start, end) out of bound.
package vendor.ha.adapter.core.support.sampling;

public class SampleRule {
    public int bound;
    public int start;
    public int end;
    public String ratio;
}
