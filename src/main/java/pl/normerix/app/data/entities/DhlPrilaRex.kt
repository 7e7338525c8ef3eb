/*
 * Models a DHL pickup location that can be shown on a clustered map and offered as a shipping
 * pickup option, with the source API object kept alongside. openingHoursLabel turns the grouped
 * opening hours into one text line per group. The Parcelable methods write and read the fields in
 * one fixed order and hand each nested type to its own parcel code.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import net.sharewire.mapsclustering.ClusterItem
import pl.normerix.app.data.entities.dhl.DhlApiPrilaRex

data class DhlPrilaRex(
    val id: String,
    val sapId: String,
    val name: String,
    val coordinates: Coordinates,
    val openingHours: DhlOpeningTime,
    val address: String?,
    val type: DhlPrilaRexType,
    val orginalObject: DhlApiPrilaRex
) : Parcelable, ClusterItem, ShippingPickupPoint {

    /**
     * A one-day group prints "day: open - close". A longer group prints "first day - last day" and
     * takes its hours only from the first day. Joining three groups gives three lines, and an
     * empty group would make first() throw.
     */
    fun openingHoursLabel(locale: Locale): String {
        return openingHours.mergedOpeningHours.joinToString("\n") { dayOpeningHours ->
            if (dayOpeningHours.size == 1) {
                "${dayOpeningHours.first().day.fullDisplayName(locale)}: ${dayOpeningHours.first().hoursRange.openingHour} - ${dayOpeningHours.first().hoursRange.closingHour}"
            } else {
                val first = dayOpeningHours.first()
                val last = dayOpeningHours.last()

                "${first.day.fullDisplayName(locale)} - ${last.day.fullDisplayName(locale)}: ${first.hoursRange.openingHour} - ${first.hoursRange.closingHour}"
            }
        }
    }

    override val latitude get() = coordinates.latitude

    override val longitude get() = coordinates.longitude

    /**
     * The clustering item gets no marker title or snippet.
     */
    override val title: String? get() = null

    override val snippet: String? get() = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(sapId)
        dest.writeString(name)
        coordinates.writeToParcel(dest, flags)
        openingHours.writeToParcel(dest, flags)
        dest.writeString(address)
        // Unlike the nested objects written directly, the type goes through writeParcelable, which
        // records its class. The reader must therefore use readParcelable with a class loader for
        // this field.
        dest.writeParcelable(type, flags)
        orginalObject.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DhlPrilaRex> {
            override fun createFromParcel(parcel: Parcel): DhlPrilaRex {
                return DhlPrilaRex(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Coordinates.CREATOR.createFromParcel(parcel),
                    DhlOpeningTime.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readParcelable(DhlPrilaRex::class.java.classLoader)!!,
                    DhlApiPrilaRex.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DhlPrilaRex?> {
                return arrayOfNulls(size)
            }
        }
    }
}
