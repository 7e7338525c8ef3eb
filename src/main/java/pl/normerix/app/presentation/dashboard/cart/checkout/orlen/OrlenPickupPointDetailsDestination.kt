/*
 * Builds the navigation action that opens the pickup point details sheet with the chosen point and
 * the shipping method id. Both constructors are private, so create is the only entry point, and it
 * hides the Route implementation behind NavDirections. Route packs its two values into a new
 * Bundle on every read of arguments. It compares and hashes by both values, so two routes with the
 * same point and id count as equal.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.orlen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint

class OrlenPickupPointDetailsDestination private constructor() {
    companion object {
        fun create(
            item: OrlenPickupPoint,
            shippingMethodId: String
        ): NavDirections {
            return Route(item, shippingMethodId)
        }
    }

    private class Route(
        private val item: OrlenPickupPoint,
        private val shippingMethodId: String
    ) : NavDirections {
        override val actionId: Int = R.id.pathToOrlenPickupPointDetailsSheet

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs on the class, not the instance, and Parcelable wins when both
            // interfaces apply; a class that implements neither fails here at read time with
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(OrlenPickupPoint::class.java)) {
                result.putParcelable("item", item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrlenPickupPoint::class.java)) {
                result.putSerializable("item", item as Serializable)
            } else {
                throw UnsupportedOperationException(
                    OrlenPickupPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // These keys, "item" and "shippingMethodId", are the argument names the destination
            // must read.
            result.putString("shippingMethodId", this.shippingMethodId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Route) return false
            if (item != other.item) return false
            if (shippingMethodId != other.shippingMethodId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = item.hashCode()
            // Standard 31-multiplier combination; for example, an item hash of 1 and an id hash of
            // 2 give 31*1+2 = 33.
            result = 31 * result + shippingMethodId.hashCode()
            return result
        }

        override fun toString() = "PathToOrlenPickupPointDetailsSheet(item=$item, shippingMethodId=$shippingMethodId)"
    }
}
