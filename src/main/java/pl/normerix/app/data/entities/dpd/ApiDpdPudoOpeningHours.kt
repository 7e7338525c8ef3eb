/*
 * One day's PUDO opening window, serializable and parcelable, with start and end times kept as
 * strings.
 */
package pl.normerix.app.data.entities.dpd

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ApiDpdPudoOpeningHours(
    val dayId: Int,
    val startTm: String,
    val endTm: String,
) : Parcelable
