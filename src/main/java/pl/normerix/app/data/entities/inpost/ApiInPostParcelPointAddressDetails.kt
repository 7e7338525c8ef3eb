/*
 * Parcel point postal address, decoded from JSON and passable between Android components as a
 * Parcelable.
 */
package pl.normerix.app.data.entities.inpost

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Street and building number may be null; city and post code are required.
 */
@Parcelize
@Serializable
data class ApiInPostParcelPointAddressDetails(
    val city: String,
    val street: String?,
    @SerialName("building_number") val buildingNumber: String?,
    @SerialName("post_code") val postCode: String
) : Parcelable
