/*
 * Pairs a day of the week with its opening hours range and makes the pair Parcelable. The day is
 * written first, then the range.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.DayOfWeek

data class DayOpeningHours(
    val day: DayOfWeek,
    val hoursRange: OpeningHoursRange
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The day is stored by its enum constant name. valueOf throws IllegalArgumentException for
        // a name it does not know.
        dest.writeString(day.name)
        hoursRange.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayOpeningHours> =
            object : Parcelable.Creator<DayOpeningHours> {
                // The read order must match writeToParcel: the day string first, then the range
                // through its own CREATOR.
                override fun createFromParcel(parcel: Parcel): DayOpeningHours {
                    return DayOpeningHours(
                        DayOfWeek.valueOf(parcel.readString()!!),
                        OpeningHoursRange.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DayOpeningHours?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
