/*
 * Holds the outcome of authorizing a payment instrument: optional redirect and continue URLs plus
 * two booleans. It serializes these four values to a Parcel and reads them back in the same order.
 */
package pl.normerix.app.data.entities

import android.os.Parcel
import android.os.Parcelable

data class PaymentInstrumentAuthorizationResult(
    val redirectUrl: String?,
    val continueUrl: String?,
    val isContinueUrl: Boolean,
    val error: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redirectUrl)
        parcel.writeString(continueUrl)
        // Booleans travel as ints written as 1 or 0. On read, any non-zero value counts as true.
        parcel.writeInt(if (isContinueUrl) 1 else 0)
        parcel.writeInt(if (error) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PaymentInstrumentAuthorizationResult> {
        override fun createFromParcel(parcel: Parcel): PaymentInstrumentAuthorizationResult {
            return PaymentInstrumentAuthorizationResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentInstrumentAuthorizationResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInstrumentAuthorizationResult> = Creator()
    }
}
