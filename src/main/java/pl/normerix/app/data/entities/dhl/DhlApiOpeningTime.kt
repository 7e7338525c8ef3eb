/*
 * Holds one opening-hours entry, made of two time strings and an integer weekDay, which
 * kotlinx.serialization can encode and a Parcel can carry. writeToParcel and the Creator must use
 * the same order: timeFrom, timeTo, weekDay.
 */
package pl.normerix.app.data.entities.dhl

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DhlApiOpeningTime(
        val timeFrom: String,
        val timeTo: String,
        val weekDay: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeFrom)
        dest.writeString(timeTo)
        dest.writeInt(weekDay)
    }

    class Creator : Parcelable.Creator<DhlApiOpeningTime> {
        override fun createFromParcel(parcel: Parcel): DhlApiOpeningTime {
            // readString may return null, so !! throws if the parcel holds null where a time
            // string is expected.
            return DhlApiOpeningTime(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<DhlApiOpeningTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DhlApiOpeningTime> = Creator()
    }
}
