/*
 * Builds the navigation step that opens the DPD pickup-point details sheet. Factory.create is the
 * only way to get one, because SheetArgs is private. It returns a NavDirections whose action id is
 * the sheet destination and whose arguments bundle holds the item and the shipping method id. The
 * bundle is rebuilt on each read.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.dpd

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.DpdPudoItem

sealed class PudoRoutes {

    companion object Factory {

        fun create(item: DpdPudoItem, shippingMethodId: String): NavDirections {
            return SheetArgs(item, shippingMethodId)
        }
    }

    private class SheetArgs(
        private val item: DpdPudoItem,
        private val shippingMethodId: String
    ) : NavDirections {

        private val containerId = R.id.dpdPrilaRexDetailsSheet

        // Action id of this route
        override val actionId: Int
            get() = containerId

        // Arguments bundle of this route
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The check is on the DpdPudoItem class, not the instance, so every call takes
                    // the same branch. Parcelable wins if the type is both, Serializable is the
                    // fallback, and any other type throws when the arguments are read.
                    Parcelable::class.java.isAssignableFrom(DpdPudoItem::class.java) -> {
                        putParcelable("item", item as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(DpdPudoItem::class.java) -> {
                        putSerializable("item", item as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(
                            DpdPudoItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }

                putString("shippingMethodId", shippingMethodId)
            }

        /**
         * Two routes are equal only when both the item and the shipping method id are equal under
         * their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SheetArgs) return false

            if (item != other.item) return false
            if (shippingMethodId != other.shippingMethodId) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same two fields as equals with the usual 31 multiplier, so equal routes
            // give equal hash codes.
            var result = item.hashCode()
            result = 31 * result + shippingMethodId.hashCode()
            return result
        }

        override fun toString(): String {
            return "PathToPrilaRexDetailsSheet(" +
                "item=$item, " +
                "shippingMethodId=$shippingMethodId" +
                ")"
        }
    }
}
