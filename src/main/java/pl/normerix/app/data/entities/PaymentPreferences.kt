/*
 * Parcelable holder for a preferred payment method's id and value, both null by default.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentPreferences(
    val preferredPaymentMethodId: String? = null,
    val preferredPaymentMethodValue: String? = null
) : Parcelable
