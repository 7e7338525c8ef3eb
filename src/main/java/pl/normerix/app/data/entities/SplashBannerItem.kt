/*
 * Pairs a splash banner image with a title resource and optional pre-styled title text, which
 * defaults to null.
 */
package pl.normerix.app.data.entities

import android.text.Spannable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SplashBannerItem(
    @DrawableRes
    val drawableResId: Int,
    @StringRes
    val titleResId: Int,
    val title: Spannable? = null
)
