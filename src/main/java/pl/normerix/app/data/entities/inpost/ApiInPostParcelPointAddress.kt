/*
 * Two address lines of a parcel point; either may be null, and each key is still required.
 */
package pl.normerix.app.data.entities.inpost

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ApiInPostParcelPointAddress(
    val line1: String?,
    val line2: String?,
) : Parcelable
