/*
 * Latitude and longitude of a parcel point, decoded from JSON and passable between Android
 * components.
 */
package pl.normerix.app.data.entities.inpost

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ApiInPostParcelPointLocation(
    val latitude: Double,
    val longitude: Double
) : Parcelable
