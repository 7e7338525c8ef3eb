package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.CustomerAddress

/**
 * Arguments of the saved-address form, as ProfileDirections.pathToAddress writes them: the address
 * to edit, or null for a new one.
 */
data class AddressHolder(val address: CustomerAddress? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressHolder {
            bundle.classLoader = AddressHolder::class.java.classLoader
            return AddressHolder(bundle.getParcelable("address"))
        }
    }
}
