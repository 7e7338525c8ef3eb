/*
 * Keeps a pickup point's opening hours in two forms, a flat list of days and a list of day groups,
 * and parcels both. writeToParcel emits the flat list as a count followed by its entries. It then
 * emits the groups as an outer count, and each group as its own count followed by its entries.
 * CREATOR reads back this exact layout, so any change on one side must be mirrored on the other.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class DhlOpeningTime(
    val flatOpeningHours: List<DayOpeningHours>,
    val mergedOpeningHours: List<List<DayOpeningHours>>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(flatOpeningHours.size)
        flatOpeningHours.forEach { it.writeToParcel(dest, flags) }

        dest.writeInt(mergedOpeningHours.size)
        // Each group carries its own size so groups of different lengths can be rebuilt. For
        // example, groups of 3 and 1 days are written as 2, 3, d1, d2, d3, 1, d4.
        mergedOpeningHours.forEach { dhlOpeningHours ->
            dest.writeInt(dhlOpeningHours.size)
            dhlOpeningHours.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DhlOpeningTime> {
            override fun createFromParcel(parcel: Parcel): DhlOpeningTime {
                val flatOpeningHours = mutableListOf<DayOpeningHours>().also {
                    val size = parcel.readInt()
                    repeat(size) { _ ->
                        it += DayOpeningHours.CREATOR.createFromParcel(parcel)
                    }
                }

                val mergedOpeningHours = mutableListOf<List<DayOpeningHours>>().also {
                    val size = parcel.readInt()
                    repeat(size) { _ ->
                        val dhlOpeningHours = mutableListOf<DayOpeningHours>()
                        // The inner count is read before that group's entries, matching the order
                        // in which writeToParcel put them.
                        repeat(parcel.readInt()) { _ ->
                            dhlOpeningHours += DayOpeningHours.CREATOR.createFromParcel(parcel)
                        }
                        it += dhlOpeningHours
                    }
                }

                return DhlOpeningTime(
                    flatOpeningHours,
                    mergedOpeningHours
                )
            }

            override fun newArray(size: Int): Array<DhlOpeningTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
