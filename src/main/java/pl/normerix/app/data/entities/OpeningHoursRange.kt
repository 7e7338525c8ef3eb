/*
 * Holds one opening-to-closing time span in which either end may be null. It supports two formats:
 * kotlinx JSON through LocalTimeSerializer on each field, and a hand-written Parcelable path that
 * stores each LocalTime as a Java Serializable.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalTime
import app.serializers.LocalTimeSerializer

@Serializable
data class OpeningHoursRange(
    @Serializable(LocalTimeSerializer::class)
    val openingHour: LocalTime?,
    @Serializable(LocalTimeSerializer::class)
    val closingHour: LocalTime?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpeningHoursRange> {
            // Reads the opening hour and then the closing hour, the order writeToParcel uses. A
            // null written there comes back as null through the nullable cast.
            override fun createFromParcel(parcel: Parcel): OpeningHoursRange {
                return OpeningHoursRange(
                    openingHour = parcel.readSerializable() as LocalTime?,
                    closingHour = parcel.readSerializable() as LocalTime?,
                )
            }

            override fun newArray(size: Int): Array<OpeningHoursRange?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(openingHour)
        dest.writeSerializable(closingHour)
    }
}
