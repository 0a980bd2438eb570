/*
 * Converts dp to pixels with the given resources' display metrics; for example, 16 dp at density
 * 2.0 gives 32 px.
 */
package quaralix.esaisj.basic_utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸换算工具类
 */
public class DensityUtil {
    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
