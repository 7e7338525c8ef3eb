/*
 * Describes a supplier by name, id and offer source, and writes and reads these through an Android
 * Parcel in field order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class SupplierInfo(
    val supplierName: String?,
    val supplierId: String?,
    val productOfferSource: ProductOfferSource
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(supplierName)
        parcel.writeString(supplierId)
        // The enum is written by name. On read, the !! and valueOf throw if that name is missing
        // or unknown.
        parcel.writeString(productOfferSource.name)
    }

    companion object CREATOR : Parcelable.Creator<SupplierInfo> {
        override fun createFromParcel(parcel: Parcel) =
            SupplierInfo(
                parcel.readString(),
                parcel.readString(),
                ProductOfferSource.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<SupplierInfo>(size)
    }
}
