/*
 * Holds a pick-up point's latitude and longitude, which can be decoded by kotlinx.serialization
 * and passed between Android components as a Parcelable.
 */
package pl.normerix.app.data.entities.olza

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiOlzaPickUpPointLocation(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApiOlzaPickUpPointLocation> {
            // Reads the two doubles back in the same order that writeToParcel writes them, so
            // swapping either order would exchange latitude and longitude.
            override fun createFromParcel(parcel: Parcel) = ApiOlzaPickUpPointLocation(
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ApiOlzaPickUpPointLocation>(size)
        }
    }
}
