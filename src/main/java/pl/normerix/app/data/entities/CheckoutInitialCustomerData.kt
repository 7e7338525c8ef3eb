/*
 * Parcelable checkout starting data: a required customer address, while the invoice flag and
 * corporate address default to null.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutInitialCustomerData(
    val invoiceRequired: Boolean? = null,
    val customerAddress: CustomerAddress,
    val corporateAddress: CorporateAddress? = null
) : Parcelable
