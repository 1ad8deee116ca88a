/*
 * Converts density-independent pixels to pixels without rounding; for example, 10 dp at density
 * 2.0 gives 20.0 px.
 */
package com.valnora.sunshine.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class TDevice {

    public static float dipToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
