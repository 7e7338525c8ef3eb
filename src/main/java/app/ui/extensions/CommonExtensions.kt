/*
 * Holds small stand-alone helpers used across the UI layer. They style a fast-scroll index bar,
 * mask an email address and wrap a lambda as a back-press callback. Others convert dp to pixels,
 * dispose an Rx subscription, round a double and test window flags. Also here: building a map from
 * optional pairs, reducing a storefront URL to a page name, tinting a drawable blue and filling
 * store address and hours views. The only helpers that call each other are the URL ones:
 * extractPageName runs stripMarketPrefix first and then rewriteBaseUrl.
 */
package app.ui.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Window
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.LocaleListCompat
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView
import kotlin.math.pow
import kotlin.math.round
import io.reactivex.rxjava3.disposables.Disposable
import pl.normerix.app.R
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.toString
import pl.normerix.app.data.market.Market

/**
 * Fixed look for the alphabet index bar: a fully transparent bar background, no stroke, the
 * index_bar_font typeface at size 12, and gray and blue text and preview colours.
 */
fun IndexFastScrollRecyclerView.styleIndexBar() {
    setIndexBarTransparentValue(0f)
    setIndexBarStrokeVisibility(false)
    val indexBarTypeface =
        ResourcesCompat.getFont(context, R.font.index_bar_font)
    setTypeface(indexBarTypeface)
    setIndexTextSize(12)
    setIndexBarTextColor(R.color.gray_400)
    setIndexbarHighLightTextColor(R.color.blue)
    setIndexBarHighLightTextVisibility(true)
    setPreviewColor(R.color.gray_400)
    setPreviewTextColor(R.color.gray_700)
}

fun String.maskEmail(): String {
    val etIdx = indexOf('@')
    if (etIdx <= 1) return this // no '@', or local part too short to mask
    return "${this[0]}${Regex(".").replace(substring(1, etIdx - 1), "*")}${this[etIdx - 1]}${subSequence(etIdx, length)}"
}

/**
 * Wraps the lambda so it can be registered with an OnBackPressedDispatcher. isEnabled only sets
 * the callback's starting state.
 */
fun createBackCallback(backPressed: () -> Unit, isEnabled: Boolean = true) =
    object : OnBackPressedCallback(isEnabled) {

        override fun handleOnBackPressed() {
            backPressed()
        }
    }

/**
 * Uses the system display density rather than a view's context, and truncates toward zero: 10dp at
 * density 2.75 gives 27.5, which becomes 27.
 */
fun dpToPx(dp: Float): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

/**
 * Does nothing for null or for a subscription that is already disposed.
 */
fun cancelIfActive(disposable: Disposable?) {
    if (disposable?.isDisposed == false) disposable.dispose()
}

/**
 * Scales, rounds to the nearest whole number and scales back. roundTo(3.14159, 2) gives 314.159,
 * then 314.0, then 3.14. kotlin.math.round breaks exact ties toward the even number.
 */
fun roundTo(d: Double, numberOfDecimalPlaces: Int): Double {
    val multiplier = 10.0.pow(numberOfDecimalPlaces.toDouble() )
    return round(d * multiplier) / multiplier
}

/**
 * Infix `and` binds tighter than `!=`, so this is true when any bit of flag is set in the window's
 * flags.
 */
fun Window.hasWindowFlag(flag: Int) = attributes.flags and flag != 0

/**
 * Null pairs are dropped. With duplicate keys the later pair wins, as with toMap.
 */
fun <K, V> mapOfNotNull(vararg pairs: Pair<K, V>?): Map<K, V> = listOfNotNull(*pairs).toMap()

/**
 * Strips a leading "/<market>/" or "/", then the storefront prefix, then ".html". It keeps only
 * the text before the first '-'. With no market match, "/s/Storefront/shoes-red.html" becomes
 * "shoes-red.html", then "shoes-red", then "shoes".
 */
fun String.extractPageName(variant: String?): String {
    val stripUrl = this.stripMarketPrefix()
    val rewrittenUrl = stripUrl.rewriteBaseUrl(variant)

    return rewrittenUrl.removeSuffix(".html").split("-").first()
}

private fun String.stripMarketPrefix(): String {
    // Each Market entry's name is lowercased and wrapped in slashes. The first one the string
    // starts with is removed.
    val prefixUrl = Market.entries.map { "/${it.name.lowercase()}/" }.firstOrNull { this.startsWith(it) }

    return if (prefixUrl != null) {
        this.removePrefix(prefixUrl)
    } else {
        this.removePrefix("/")
    }
}

/**
 * The plain "s/Storefront/" branch wins whenever that text appears anywhere in the string. The
 * variant form is tried only otherwise, and only with a non-null variant.
 */
private fun String.rewriteBaseUrl(variant: String?) = when {
    this.contains("s/Storefront/") -> this.removePrefix("s/Storefront/")
    variant != null -> this.removePrefix("s/Storefront-$variant/")
    else -> this // No known prefix, return the whole string.
}

fun Drawable.applyBlueColorFilter(context: Context) {
    val color = ContextCompat.getColor(context, R.color.blue)
    // From API 29 the filter is built with BlendMode.SRC_ATOP. Older versions use the deprecated
    // PorterDuff overload with MULTIPLY.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }
}

/**
 * With no store, all four views are hidden. Otherwise both address lines are filled and shown.
 */
fun showStoreInfo(address1Text: TextView,
                  address2Text: TextView,
                  storeNameText: TextView,
                  openHoursText: TextView,
                  store: Store?) {
    if (store != null) {
        address1Text.show()
        address1Text.text = store.address.address1
        address2Text.show()
        address2Text.text = address2Text.context
            .getString(R.string.store_postal_code_city, store.address.postalCode, store.address.city)
        openHoursText.show()
        // The short opening-hours map is formatted for the first default locale. The `!!` assumes
        // that locale list is not empty.
        val openingHours = store.storeOpeningHours?.openingHoursShortMap?.toString(LocaleListCompat.getDefault().get(0)!!)
        // With formatted hours, the store name is shown next to them. Without them, the name is
        // hidden and the raw storeHours text is shown instead.
        if (openingHours != null) {
            storeNameText.show()
            storeNameText.text = store.name
            openHoursText.text = openingHours
        } else {
            storeNameText.hide()
            openHoursText.text = store.storeHours
        }
    } else {
        address1Text.hide()
        address2Text.hide()
        openHoursText.hide()
        storeNameText.hide()
    }
}
