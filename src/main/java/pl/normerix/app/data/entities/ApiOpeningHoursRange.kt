/*
 * Holds one opening and closing time pair as nullable strings, serializable and parcelable.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ApiOpeningHoursRange(
    val openingHour: String?,
    val closingHour: String?
) : Parcelable
