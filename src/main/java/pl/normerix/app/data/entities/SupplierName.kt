/*
 * Describes a supplier label as a string resource title plus optional supplier text, and carries
 * it across Android Parcels. writeToParcel and CREATOR must keep the same field order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import pl.normerix.app.R

data class SupplierName(
    @StringRes val titleRes: Int,
    val supplier: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleRes)
        dest.writeString(supplier)
    }

    companion object {
        /**
         * Presets leave supplier null, so data-class equality matches any instance with the same
         * title and no supplier.
         */
        val HEBE = SupplierName(R.string.text_brand_name)
        val MARKETPLACE = SupplierName(R.string.text_marketplace_label)

        @JvmField
        val CREATOR: Parcelable.Creator<SupplierName> = object : Parcelable.Creator<SupplierName> {
            override fun createFromParcel(parcel: Parcel): SupplierName {
                return SupplierName(parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SupplierName?> {
                return arrayOfNulls(size)
            }
        }
    }
}
