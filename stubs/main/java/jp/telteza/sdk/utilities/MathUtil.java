/*
 * Stand-in for the ad SDK's unit helper (jp.telteza.sdk.utilities.MathUtil).
 */
package jp.telteza.sdk.utilities;

import android.content.Context;
import android.util.TypedValue;

public class MathUtil {

    public static int convertDpToPixel(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
