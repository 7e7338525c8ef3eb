/*
 * Parcel point decoded from JSON, with @SerialName mapping snake_case keys, and Parcelable for
 * passing through Android Bundles.
 */
package pl.normerix.app.data.entities.inpost

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so under default Json settings every key must be present in the JSON,
 * even the nullable ones.
 */
@Serializable
@Parcelize
data class ApiInPostParcelPoint(
    val name: String,
    val status: String?,
    val location: ApiInPostParcelPointLocation,
    @SerialName("opening_hours")
    val openingHours: String?,
    val address: ApiInPostParcelPointAddress,
    @SerialName("address_details")
    val addressDetails: ApiInPostParcelPointAddressDetails,
    @SerialName("location_description")
    val locationDescription: String?,
    @SerialName("location_description_1")
    val locationDescription1: String?,
    @SerialName("location_description_2")
    val locationDescription2: String?,
) : Parcelable
