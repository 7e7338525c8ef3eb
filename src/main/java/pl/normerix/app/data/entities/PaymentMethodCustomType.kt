/*
 * Models a chosen payment method as one of seven Parcelable variants, each holding a string value
 * plus extras some methods need, such as a posId, merchant name or form value.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over these variants can be exhaustive without an else branch.
 */
sealed class PaymentMethodCustomType : Parcelable {
    @Parcelize
    data class Blik(val value: String) : PaymentMethodCustomType()

    @Parcelize
    data class BlikOneClick(val value: String, val formValue: String) : PaymentMethodCustomType()

    @Parcelize
    data class BlikPayLater(val value: String) : PaymentMethodCustomType()

    @Parcelize
    data class Card(val value: String, val posId: String) : PaymentMethodCustomType()

    @Parcelize
    data class GooglePay(val value: String, val posId: String, val merchantName: String) : PaymentMethodCustomType()

    @Parcelize
    data class PayPo(val value: String) : PaymentMethodCustomType()

    @Parcelize
    data class Twisto(val value: String) : PaymentMethodCustomType()
}
