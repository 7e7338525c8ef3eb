package app.display;

import android.content.Context;

/**
 * Utility functions for dimension and scaling calculations
 */
public class DimensionUtils {

    /**
     * Converts DP to PX
     *
     * @param context Context to get display metrics from
     * @param dpValue DP value to convert to PX
     * @return Input DP value converted to PX
     */
    public static float toPixels(Context context, float dpValue) {
        // Scales by display density without rounding, so at density 2.0 an input of 16 dp gives
        // 32.0 px.
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Converts DP to whole PX at the system display density
     *
     * @param dpValue DP value to convert to PX
     * @return Input DP value converted to PX, truncated
     */
    public static int dpToPx(int dpValue) {
        return (int) (dpValue * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

}
