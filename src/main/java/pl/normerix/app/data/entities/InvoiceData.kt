/*
 * Parcelable invoice details; an invoice is required exactly when a corporate address is set.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvoiceData(
    val corporateAddress: CorporateAddress? = null
) : Parcelable {

    val isInvoiceRequired: Boolean
        get() = corporateAddress != null
}
