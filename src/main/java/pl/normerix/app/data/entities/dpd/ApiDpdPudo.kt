/*
 * Describes a location record that is both Serializable and Parcelable, with the parcel form
 * written and read by hand. writeToParcel writes the eleven strings in declaration order, then the
 * opening-hours count and each item. Creator.createFromParcel reads them back in exactly that
 * order, so any field change must be made identically on both sides.
 */
package pl.normerix.app.data.entities.dpd

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class ApiDpdPudo(
    val pudoId: String,
    val pudoType: String,
    val name: String,
    val address1: String?,
    val address2: String?,
    val locationHint: String?,
    val zipCode: String,
    val city: String,
    val longitude: String,
    val latitude: String,
    val country: String,
    val openingHoursItems: List<ApiDpdPudoOpeningHours>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(pudoId)
            writeString(pudoType)
            writeString(name)
            writeString(address1)
            writeString(address2)
            writeString(locationHint)
            writeString(zipCode)
            writeString(city)
            writeString(longitude)
            writeString(latitude)
            writeString(country)
            // The count goes first so the reader knows how many items follow; an empty list writes
            // 0 and reads back as empty.
            writeInt(openingHoursItems.size)
            // Items are written back to back with no separator, so each one must read exactly what
            // it writes.
            openingHoursItems.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiDpdPudo> = Creator()
    }

    class Creator : Parcelable.Creator<ApiDpdPudo> {
        override fun createFromParcel(parcel: Parcel): ApiDpdPudo {
            return with(parcel) {
                // Every non-nullable field is read with !!, so a null in any of those slots throws
                // NullPointerException.
                ApiDpdPudo(
                    pudoId = readString()!!,
                    pudoType = readString()!!,
                    name = readString()!!,
                    address1 = readString(),
                    address2 = readString(),
                    locationHint = readString(),
                    zipCode = readString()!!,
                    city = readString()!!,
                    longitude = readString()!!,
                    latitude = readString()!!,
                    country = readString()!!,
                    openingHoursItems = readInt().let { count ->
                        buildList(capacity = count) {
                            // For example, a count of 3 reads three consecutive item records into
                            // a list presized to 3.
                            repeat(count) {
                                add(parcelableCreator<ApiDpdPudoOpeningHours>().createFromParcel(parcel))
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<ApiDpdPudo?> = arrayOfNulls(size)
    }
}
