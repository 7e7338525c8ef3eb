/*
 * Builds navigation directions to the address removal destination, putting the customer address
 * into the argument bundle under the key "address". The companion factory is the only way to get
 * the private implementation. Equality and hash code depend only on the address, so two directions
 * to the same address compare equal.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import pl.normerix.app.R
import pl.normerix.app.data.entities.CustomerAddress
import java.io.Serializable

abstract class RemoveAddressDirections {

    companion object {
        fun create(
            address: CustomerAddress,
        ): NavDirections =
            PathToRemove(
                address = address,
            )

    }

    private class PathToRemove(
        private val address: CustomerAddress,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToRemove

        /**
         * A new Bundle is built each time the arguments are read.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The type check runs by reflection on each read, and Parcelable wins over
                // Serializable when both apply. If neither matches, reading the arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(pl.normerix.app.data.entities.CustomerAddress::class.java)) {
                    this.putParcelable("address", this@PathToRemove.address as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(pl.normerix.app.data.entities.CustomerAddress::class.java)) {
                    this.putSerializable("address", this@PathToRemove.address as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        pl.normerix.app.data.entities.CustomerAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PathToRemove) return false

            other as PathToRemove

            if (address != other.address) return false

            return true
        }

        override fun hashCode(): Int {
            return address.hashCode()
        }

        override fun toString(): String = "PathToRemove(address=$address)"
    }
}
