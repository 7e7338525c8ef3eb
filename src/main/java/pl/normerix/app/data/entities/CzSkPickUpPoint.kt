/*
 * Holds one pickup point (name, address, coordinates, marker value and optionally the provider API
 * object it came from) so it can be placed on a clustered map and sent between Android components
 * in a Parcel. writeToParcel and CREATOR.createFromParcel must read and write the same fields in
 * the same order. An int presence flag comes before each optional provider object.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import net.sharewire.mapsclustering.ClusterItem
import pl.normerix.app.data.entities.olza.ApiOlzaPickUpPoint
import pl.normerix.app.data.entities.packeta.ApiPacketaPickUpPoint
import kotlinx.parcelize.parcelableCreator

data class CzSkPickUpPoint(
    val name: String?,
    val address: String,
    val coordinates: Coordinates,
    val marker: Int,
    val originalOlzaObject: ApiOlzaPickUpPoint?,
    val originalPacketaObject: ApiPacketaPickUpPoint?
) : Parcelable, ClusterItem,
    ShippingPickupPoint {
    /**
     * Both coordinates come from the coordinates field, so the map position always follows it.
     */
    override val latitude: Double
        get() = coordinates.latitude
    override val longitude: Double
        get() = coordinates.longitude

    /**
     * The write order is the parcel format: name, address, coordinates, marker, then the Olza flag
     * and object, then the Packeta flag and object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        coordinates.writeToParcel(dest, flags)
        dest.writeInt(marker)
        // A non-null object is written as 1 followed by its own data. A null one is written as a
        // single 0 with nothing after it.
        originalOlzaObject?.let { obj ->
            dest.writeInt(1)
            obj.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        originalPacketaObject?.let { obj ->
            dest.writeInt(1)
            obj.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CzSkPickUpPoint> =
            object : Parcelable.Creator<CzSkPickUpPoint> {
                override fun createFromParcel(parcel: Parcel): CzSkPickUpPoint {
                    return CzSkPickUpPoint (
                        parcel.readString(),
                        parcel.readString()!!,
                        parcelableCreator<Coordinates>().createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readInt().let {
                            // A flag of 0 gives null and reads nothing more. Any other value makes
                            // the provider creator read the object that follows.
                            if (it == 0) null
                            else parcelableCreator<ApiOlzaPickUpPoint>().createFromParcel(parcel)
                        },
                        parcel.readInt().let {
                            if (it == 0) null
                            else parcelableCreator<ApiPacketaPickUpPoint>().createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<CzSkPickUpPoint?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Title and snippet are always null, so the map item carries no text of its own.
     */
    override val title: String?
        get() = null
    override val snippet: String?
        get() = null
}
