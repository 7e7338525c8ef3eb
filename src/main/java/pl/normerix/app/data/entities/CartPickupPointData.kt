/*
 * Parcelable pickup point for the cart; each field defaults to null, so partially filled instances
 * are allowed.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartPickupPointData(
    val id: String? = null,
    val name: String? = null,
    val locationExtraDescriptions: List<String>? = null,
    val latitude: Double? = null,
    val longitude: Double? = null

) : Parcelable
