/*
 * Holds a store's opening hours as two maps: one keyed by day of week, and one keyed by strings
 * with optional ranges. It moves both through an Android Parcel. Each map is written as its size
 * followed by its entries, and createFromParcel must read them in exactly that order. The maps are
 * rebuilt as LinkedHashMaps, so entries keep the order they had in the parcel.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import kotlinx.serialization.Serializable
import org.threeten.bp.DayOfWeek

@Serializable
data class StoreOpeningHours(
    val openingHoursMap: Map<DayOfWeek, OpeningHoursRange>,
    val openingHoursShortMap: Map<String, OpeningHoursRange?>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val openingHoursCount = openingHoursMap.size
        parcel.writeInt(openingHoursCount)
        for ((dayOfWeek, openingHours) in openingHoursMap) {
            // The day is stored by its enum name. On read, DayOfWeek.valueOf throws if the string
            // matches no constant.
            parcel.writeString(dayOfWeek.name)
            openingHours.writeToParcel(parcel, flags)
        }
        val shortMapCount = openingHoursShortMap.size
        parcel.writeInt(shortMapCount)
        for ((day, openingHours) in openingHoursShortMap) {
            parcel.writeString(day)
            parcel.run {
                // A null range is written as a lone 0, and a present one as 1 followed by the
                // range's own fields. The reader checks that marker to decide whether to call the
                // creator.
                openingHours?.let {
                    writeInt(1)
                    openingHours.writeToParcel(this, flags)
                } ?: writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<StoreOpeningHours> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StoreOpeningHours {
            val openingHoursCount = parcel.readInt()
            val openingHoursMap = LinkedHashMap<DayOfWeek, OpeningHoursRange>(openingHoursCount)
            repeat(openingHoursCount) {
                val day = DayOfWeek.valueOf(parcel.readString())
                // The range's creator consumes its fields right after the day name, matching the
                // write loop above.
                val openingHours = OpeningHoursRange.CREATOR.createFromParcel(parcel)
                openingHoursMap[day] = openingHours
            }
            val shortMapCount = parcel.readInt()
            // Keys are taken as read from the parcel, without a null check
            val openingHoursShortMap = LinkedHashMap<String?, OpeningHoursRange?>(shortMapCount)
            repeat(shortMapCount) {
                val day = parcel.readString()
                val openingHours = parcel.run {
                    if (readInt() == 0)
                        null
                    else OpeningHoursRange.CREATOR.createFromParcel(parcel)
                }
                openingHoursShortMap[day] = openingHours
            }

            return StoreOpeningHours(
                openingHoursMap,
                openingHoursShortMap as Map<String, OpeningHoursRange?>
            )
        }

        override fun newArray(size: Int) =
            arrayOfNulls<StoreOpeningHours>(size)
    }
}
