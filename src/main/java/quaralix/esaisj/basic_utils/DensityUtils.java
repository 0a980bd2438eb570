package quaralix.esaisj.basic_utils;

/**
 * DensityUtil under the name HireFragment calls it by.
 */
public class DensityUtils extends DensityUtil {
}
