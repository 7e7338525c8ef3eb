/*
 * Rebuilds the remove-address sheet's arguments from its navigation bundle, where the address is
 * stored as a Parcelable under the "address" key.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.CustomerAddress

/** Arguments of the remove-address sheet: the address RemoveAddressDirections.create passes. */
data class AddressRemoveSheetArgs(val address: CustomerAddress) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressRemoveSheetArgs {
            // The app's class loader is set before reading, so the bundle can find the
            // CustomerAddress class when it unparcels the value.
            bundle.classLoader = AddressRemoveSheetArgs::class.java.classLoader
            val address = bundle.getParcelable<CustomerAddress>("address")
                ?: throw IllegalArgumentException("Required argument \"address\" is missing or null")
            return AddressRemoveSheetArgs(address)
        }
    }
}
