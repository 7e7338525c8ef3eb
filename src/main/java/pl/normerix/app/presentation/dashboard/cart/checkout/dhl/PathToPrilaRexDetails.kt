/*
 * Builds the NavDirections that open the DHL details destination. Factory.create is the only way
 * to get one, because the implementing class is private. The getter builds a new arguments Bundle
 * on each access. Equality and hashing cover both fields, so two actions for the same shop and
 * method compare equal.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dhl

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import pl.normerix.app.R
import pl.normerix.app.data.entities.DhlPrilaRex
import java.io.Serializable

/**
 * Navigation to the DHL parcel shop details with the chosen parcel shop and shipping method.
 */
abstract class PathToPrilaRexDetails {

    companion object Factory {
        fun create(
            prilaRex: DhlPrilaRex,
            shippingMethodId: String
        ): NavDirections = PrilaRexDetailsDestination(prilaRex, shippingMethodId)
    }

    private class PrilaRexDetailsDestination(
        private val prilaRex: DhlPrilaRex,
        private val shippingMethodId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.nav_dhlDetails

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made against the class, not the instance, so the branch taken is
                // fixed for DhlPrilaRex. Parcelable is tried before Serializable, so a class
                // implementing both is stored as Parcelable under "prilaRex".
                if (Parcelable::class.java.isAssignableFrom(DhlPrilaRex::class.java)) {
                    result.putParcelable("prilaRex", this.prilaRex as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DhlPrilaRex::class.java)) {
                    result.putSerializable("prilaRex", this.prilaRex as Serializable)
                } else {
                    // This is reached only if DhlPrilaRex implements neither interface, and then
                    // every read of arguments throws.
                    throw UnsupportedOperationException(DhlPrilaRex::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("shippingMethodId", this.shippingMethodId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrilaRexDetailsDestination) return false
            if (prilaRex != other.prilaRex) return false
            if (shippingMethodId != other.shippingMethodId) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the usual multiply-by-31 combination over the same two fields that equals
            // compares, so equal actions have equal hashes.
            var result = prilaRex.hashCode()
            result = 31 * result + shippingMethodId.hashCode()
            return result
        }

        override fun toString(): String {
            return "PathToPrilaRexDetailsSheet(prilaRex=$prilaRex, shippingMethodId=$shippingMethodId)"
        }
    }
}
