/*
 * Holds a pick-up point's latitude and longitude, decoded by kotlinx.serialization and made
 * Parcelable by hand. writeToParcel writes the two doubles and Creator reads them back in the same
 * order, so reordering one side would silently swap latitude and longitude.
 */
package pl.normerix.app.data.entities.packeta

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiPacketaPickUpPointLocation(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiPacketaPickUpPointLocation> = Creator()
    }

    class Creator : Parcelable.Creator<ApiPacketaPickUpPointLocation> {

        override fun createFromParcel(parcel: Parcel): ApiPacketaPickUpPointLocation {
            return ApiPacketaPickUpPointLocation(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        /**
         * Gives the framework an all-null array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<ApiPacketaPickUpPointLocation?> {
            return arrayOfNulls(size)
        }
    }
}
