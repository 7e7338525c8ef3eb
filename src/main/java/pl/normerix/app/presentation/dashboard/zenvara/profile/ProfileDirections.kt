/*
 * Builds navigation actions for the profile screens. Two actions carry no arguments, and the
 * address action packs an optional CustomerAddress into its argument Bundle under the key
 * "address".
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.CustomerAddress

abstract class ProfileDirections private constructor() {
    companion object {
        fun pathToAddressList(): NavDirections = ActionOnlyNavDirections(R.id.pathToAddressList)

        fun pathToAddressForm(): NavDirections = ActionOnlyNavDirections(R.id.pathToAddressForm)

        fun pathToAddress(address: CustomerAddress? = null): NavDirections = PathToAddress(address)
    }

    /**
     * As a data class, two instances holding equal addresses compare equal.
     */
    private data class PathToAddress(
        private val address: CustomerAddress? = null
    ) : NavDirections {

        override val actionId: Int = R.id.pathToAddress

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A runtime type check picks Parcelable or Serializable storage, depending on
                // which one CustomerAddress implements. If it implements neither, the Bundle is
                // returned empty. A null address is still stored under the key.
                if (Parcelable::class.java.isAssignableFrom(CustomerAddress::class.java)) {
                    result.putParcelable("address", this.address as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CustomerAddress::class.java)) {
                    result.putSerializable("address", this.address as Serializable?)
                }

                return result
            }
    }
}
