/*
 * @Parcelize generates the parcel code for id, name and type, so it can be passed through Bundles.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderShippingMethod(
    val id: String,
    val name: String,
    val type: ShippingMethodType
) : Parcelable
