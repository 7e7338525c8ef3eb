/*
 * Parcelable sign-up conflict outcomes; only the phone-and-email case carries both conflicting
 * customers.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SignUpConflictFlow : Parcelable {
    @Parcelize
    object ConflictPhone : SignUpConflictFlow()

    @Parcelize
    object ConflictEmail : SignUpConflictFlow()

    @Parcelize
    data class ConflictPhoneEmail(val phoneCustomer: SignUpCustomer, val emailCustomer: SignUpCustomer) :
        SignUpConflictFlow()
}
