/*
 * Rebuilds the invoice form's required basketId argument from a Bundle.
 */
package app.invoice

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddInvoiceFormFragmentArgs(
    val basketId: String
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddInvoiceFormFragmentArgs {
            bundle.setClassLoader(AddInvoiceFormFragmentArgs::class.java.classLoader)
            val __basketId: String
            // A missing key and a key stored with a null value both throw
            // IllegalArgumentException, each with its own message.
            if (bundle.containsKey("basketId")) {
                __basketId = bundle.getString("basketId") ?: throw IllegalArgumentException("Argument \"basketId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"basketId\" is missing and does not have an android:defaultValue")
            }
            return AddInvoiceFormFragmentArgs(__basketId)
        }
    }
}
