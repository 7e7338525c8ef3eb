/*
 * Holds one payment instrument (amount, ids, type, an optional gift card number and an optional
 * authorization result) and makes it Parcelable. writeToParcel and Creator must keep the same
 * field order. The nested authorization result is written inline by its own writeToParcel and read
 * back through its CREATOR.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class PaymentInstrument(
    val amount: Double,
    val paymentInstrumentId: String,
    val paymentInstrumentType: PaymentInstrumentType,
    val paymentMethodId: String,
    val giftCardNumber: String?,
    val authorizationResult: PaymentInstrumentAuthorizationResult?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(paymentInstrumentId)
        // The enum is stored by its name and rebuilt with valueOf, so renaming a
        // PaymentInstrumentType constant makes older parcels throw IllegalArgumentException on
        // read.
        parcel.writeString(paymentInstrumentType.name)
        parcel.writeString(paymentMethodId)
        parcel.writeString(giftCardNumber)
        // A flag int 0 marks a missing result; 1 is followed by the result's own fields, which its
        // CREATOR reads from the same position.
        if (authorizationResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authorizationResult.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PaymentInstrument> {
        override fun createFromParcel(parcel: Parcel): PaymentInstrument {
            return PaymentInstrument(
                parcel.readDouble(),
                parcel.readString()!!,
                PaymentInstrumentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentInstrumentAuthorizationResult.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PaymentInstrument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInstrument> = Creator()
    }
}
