/*
 * Pairs a company's basic data with an address and parcels both into one Parcel. It hands each
 * part to that part's own Parcelable code, writing the basic data first and the address second.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class CorporateAddress(
    val basicData: CorporateBasicData,
    val address: Address,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.basicData.writeToParcel(dest, flags)
        this.address.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CorporateAddress> {
        /**
         * Reading depends on that same order: CorporateBasicData.CREATOR takes its fields first,
         * which leaves the Parcel at the address fields for Address.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): CorporateAddress {
            return CorporateAddress(
                basicData = CorporateBasicData.CREATOR.createFromParcel(parcel),
                address = Address.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CorporateAddress?> {
            return arrayOfNulls(size)
        }
    }
}
