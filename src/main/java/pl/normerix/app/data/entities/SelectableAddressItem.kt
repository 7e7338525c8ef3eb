/*
 * Pairs a customer address with a mutable selection flag and parcels both by hand. The address is
 * written first through its own writeToParcel, then the flag as an int. The Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SelectableAddressItem(val customerAddress: CustomerAddress, var isSelected: Boolean) : Parcelable {
    /**
     * Read order must mirror writeToParcel: address first, then the flag, where any nonzero int
     * counts as selected.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<CustomerAddress>().createFromParcel(parcel), parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        customerAddress.writeToParcel(parcel, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectableAddressItem> {
            override fun createFromParcel(parcel: Parcel) = SelectableAddressItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SelectableAddressItem>(size)
        }
    }
}

/** The customer's addresses to choose from; the one with [selectedAddressId] starts selected. */
fun List<CustomerAddress>.toSelectableAddressItems(selectedAddressId: String?): List<SelectableAddressItem> =
    map { SelectableAddressItem(it, selectedAddressId != null && it.addressId == selectedAddressId) }
