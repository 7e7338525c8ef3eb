package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/** Colours read from the context's theme. */
object ThemeColors {
    /** The colour the theme gives [attr] (a colour or a colour resource), or 0 when the theme sets none. */
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}

/** The colour this context's theme gives [attr], or 0 when the theme sets none. */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int = ThemeColors.resolveColor(this, attr)
