/*
 * Holds a latitude and longitude pair that kotlinx.serialization can encode and that Android can
 * pass through a Parcel. writeToParcel and the nested Creator must keep the same order: latitude
 * first, then longitude.
 */
package pl.normerix.app.data.entities.dhl

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DhlApiGeoLocation(
        val latitude: Double,
        val longitude: Double) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    class Creator : Parcelable.Creator<DhlApiGeoLocation> {
        override fun createFromParcel(parcel: Parcel): DhlApiGeoLocation {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude,
            // matching the write order.
            return DhlApiGeoLocation(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<DhlApiGeoLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DhlApiGeoLocation> = Creator()
    }
}
