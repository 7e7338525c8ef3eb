/*
 * Describes a benefit whose label comes from a literal name or a string resource, with
 * availability flags for ZenvaRa and VIP.
 */
package pl.normerix.app.data.entities

import android.content.Context
import androidx.annotation.StringRes

data class ZenvaRaBenefit(
    @StringRes val nameRes: Int? = null,
    val name: String? = null,
    val isAvailableForZenvaRa: Boolean = false,
    val isAvailableForVip: Boolean = true,
) {
    /**
     * Prefers the literal name and falls back to the resource, which throws if both are null.
     */
    fun getName(context: Context) = name ?: context.getString(nameRes!!)
}
