/*
 * Classifies which existing customers clash with a sign-up request by phone and by email.
 */
package pl.normerix.app.data.entities

data class SignUpConflictedCustomers(val phoneCustomer: SignUpCustomer?, val emailCustomer: SignUpCustomer?) {

    fun isPhoneConflictWithCorrectEmail(requestEmail: String): Boolean {
        return phoneCustomer?.email == requestEmail
    }

    fun isEmailConflictWithCorrectPhone(requestPhone: String): Boolean {
        return emailCustomer?.phoneNumber == requestPhone
    }

    /**
     * Both customers must be present with different card numbers; a shared card number returns
     * false.
     */
    fun isPhoneAndEmailConflict(): Boolean {
        return phoneCustomer != null && emailCustomer != null && phoneCustomer.cardNumber != emailCustomer.cardNumber
    }

    fun isPhoneConflict(): Boolean {
        return phoneCustomer != null && emailCustomer == null
    }

    fun isEmailConflict(): Boolean {
        return emailCustomer != null && phoneCustomer == null
    }
}
