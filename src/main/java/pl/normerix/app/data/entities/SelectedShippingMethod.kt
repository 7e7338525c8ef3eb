/*
 * Records the chosen shipping method by id, with an optional pickup point, and parcels the id
 * first and the pickup point second; CREATOR must read them in that order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class SelectedShippingMethod(
    val id: String,
    val pickupPoint: ShippingPickupPoint? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeParcelable also accepts a null pickup point, and readParcelable then returns null,
        // so no separate presence flag is needed.
        dest.writeParcelable(pickupPoint, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedShippingMethod> =
            object : Parcelable.Creator<SelectedShippingMethod> {
                override fun createFromParcel(source: Parcel): SelectedShippingMethod =
                    SelectedShippingMethod(
                        id = source.readString()!!,
                        pickupPoint = source.readParcelable(SelectedShippingMethod::class.java.classLoader),
                    )

                override fun newArray(size: Int): Array<SelectedShippingMethod?> =
                    arrayOfNulls(size)
            }
    }
}
