package utils

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of the colour resource [id]. */
@ColorInt
fun Context.resolve(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** This many dp in pixels, at the system display density. */
fun Int.toPixels(): Float = this * Resources.getSystem().displayMetrics.density
