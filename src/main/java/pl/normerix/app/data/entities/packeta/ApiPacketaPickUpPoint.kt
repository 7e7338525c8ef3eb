/*
 * Serializable, parcelable Packeta pick-up point holding its external id, name, coordinates and
 * address, where boxType may be null.
 */
package pl.normerix.app.data.entities.packeta

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ApiPacketaPickUpPoint(
    val externalId: String,
    val name: String,
    val coordinates: ApiPacketaPickUpPointLocation,
    val address: ApiPacketaPickUpPointAddress,
    val boxType: String?,
) : Parcelable
