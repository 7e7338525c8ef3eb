package com.melvarel.sdk;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads values of a style.
 */
class StyleHelper {

    /**
     * The dimension of the attribute in the style, in pixels, or the default.
     */
    int getStyledDimension(Context context, int attribute, int style, int defaultValue) {
        TypedArray values = context.obtainStyledAttributes(style, new int[]{attribute});
        try {
            return values.getDimensionPixelSize(0, defaultValue);
        } finally {
            values.recycle();
        }
    }
}
