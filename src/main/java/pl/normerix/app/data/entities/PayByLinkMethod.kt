/*
 * Carries one pay-by-link option, with optional brand image, amount limits and a selection flag,
 * so that Android can pass it between components as a Parcel. writeToParcel writes the fields in a
 * fixed order, and Creator, exposed through the CREATOR field, reads them back in that same order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class PayByLinkMethod(
    val value: String,
    val brandImageUrl: String?,
    val name: String?,
    val status: String?,
    val minAmount: Double?,
    val maxAmount: Double?,
    val displayName: String?,
    val formValue: String?,
    var isSelected: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(brandImageUrl)
        parcel.writeString(name)
        parcel.writeString(status)
        // Each nullable amount is written as a flag int followed by an optional double: minAmount
        // 10.0 becomes int 1 then 10.0, while null becomes just int 0.
        if (minAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minAmount)
        }
        if (maxAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxAmount)
        }
        parcel.writeString(displayName)
        parcel.writeString(formValue)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PayByLinkMethod> {
        override fun createFromParcel(parcel: Parcel): PayByLinkMethod {
            // Reads must match the write order exactly, or every later field is misread; value is
            // read with !!, so a null first string throws here.
            return PayByLinkMethod(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PayByLinkMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayByLinkMethod> = Creator()
    }
}
