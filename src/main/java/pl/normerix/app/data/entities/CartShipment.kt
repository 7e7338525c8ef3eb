/*
 * Makes a cart's shipment choice (address, method, pickup point id and pickup point data) passable
 * through an Android Parcel, written by hand. writeToParcel and the CREATOR must visit the four
 * fields in the same order. Each nullable nested object is preceded by an int flag, 0 for null and
 * 1 for present, which tells the reader whether to call the nested creator.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CartShipment(
    val shippingAddress: CartShippingAddress?,
    val shippingMethod: ShippingMethod?,
    val pickupPointId: String?,
    val pickupPointData: CartPickupPointData?
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CartShipment> {
            override fun createFromParcel(parcel: Parcel): CartShipment {
                // Arguments are positional, so these reads must follow writeToParcel's order
                // exactly.
                return CartShipment(
                    if (parcel.readInt() == 0) null else parcelableCreator<CartShippingAddress>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ShippingMethod>().createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<CartPickupPointData>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CartShipment>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (shippingAddress == null) dest.writeInt(0) else {
            dest.writeInt(1)
            shippingAddress.writeToParcel(dest, flags)
        }

        if (shippingMethod == null) dest.writeInt(0) else {
            dest.writeInt(1)
            shippingMethod.writeToParcel(dest, flags)
        }

        // No flag is needed here because writeString records null itself and readString returns
        // it.
        dest.writeString(pickupPointId)

        if (pickupPointData == null) dest.writeInt(0) else {
            dest.writeInt(1)
            pickupPointData.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0
}
