/*
 * Pairs a market with a language tag and Int name and flag values, made parcelable through
 * Parcelize.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.normerix.app.data.market.Market

/**
 * isSelected is the only mutable field and starts false.
 */
@Parcelize
data class AppCountry(
    val market: Market,
    val name: Int,
    val flag: Int,
    val languageTag: String,
    var isSelected: Boolean = false,
) : Parcelable
