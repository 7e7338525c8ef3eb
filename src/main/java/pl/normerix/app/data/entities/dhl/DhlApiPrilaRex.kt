/*
 * Carries a named location record with coordinates, an address and a list of opening times, and
 * converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order.
 */
package pl.normerix.app.data.entities.dhl

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DhlApiPrilaRex(
        val name: String,
        val geoLocation: DhlApiGeoLocation,
        val id: String,
        val psfKey: String,
        val address: DhlApiPrilaRexAddress,
        val openingTimes: List<DhlApiOpeningTime>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Nested objects write their fields inline, so the creator reads them back with their own
        // CREATOR at this same position.
        this.geoLocation.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(this.psfKey)
        this.address.writeToParcel(parcel, flags)
        // The size is written first so the reader knows how many entries follow; an empty list
        // writes just 0.
        parcel.writeInt(this.openingTimes.size)
        openingTimes.forEach { openingTime: DhlApiOpeningTime -> openingTime.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DhlApiPrilaRex> = object : Parcelable.Creator<DhlApiPrilaRex> {
            override fun createFromParcel(parcel: Parcel): DhlApiPrilaRex {
                // The not-null assertions throw if a null string sits at these positions, because
                // these fields are non-nullable.
                val name = parcel.readString()!!
                return DhlApiPrilaRex(
                        name = name,
                        geoLocation = DhlApiGeoLocation.CREATOR.createFromParcel(parcel),
                        id = parcel.readString()!!,
                        psfKey = parcel.readString()!!,
                        address = DhlApiPrilaRexAddress.CREATOR.createFromParcel(parcel),
                        openingTimes = parcel.readInt().let { count ->
                            ArrayList<DhlApiOpeningTime>(count).apply {
                                // Reads exactly the stored count, so a stored 3 gives a
                                // three-element list.
                                repeat(count) {
                                    add(DhlApiOpeningTime.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
            )
            }

            override fun newArray(size: Int): Array<DhlApiPrilaRex?> {
                return arrayOfNulls(size)
            }
        }
    }
}
