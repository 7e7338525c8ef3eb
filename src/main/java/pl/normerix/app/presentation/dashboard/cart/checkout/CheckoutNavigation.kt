/*
 * Builds the navigation directions that take the checkout flow to the initial customer form or to
 * the shipping-and-payment screen, each carrying the cart under the Bundle key "cartInfo". Callers
 * get directions only through the two Factory functions, because the concrete direction classes
 * are private. Each direction builds a fresh Bundle every time its arguments are read. Directions
 * compare by cart value.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartInfo

sealed class CheckoutNavigation {
    /**
     * Both entry points take the same CartInfo and differ only in the destination they target.
     */
    companion object Factory {
        fun toInitialCustomerForm(cartInfo: CartInfo): NavDirections =
            PathToCheckoutInitialCustomerFormFragment(
                cartInfo
            )

        fun toShippingPayment(cartInfo: CartInfo): NavDirections =
            PathToCheckoutShippingPaymentFragment(
                cartInfo
            )
    }

    private class PathToCheckoutShippingPaymentFragment(private val cartInfo: CartInfo) :
        NavDirections {
        /**
         * The id is the fragment destination itself rather than an action, which the navigation
         * library also accepts as a navigation target.
         */
        override val actionId: Int = R.id.CheckoutShippingPaymentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared CartInfo class, not on the runtime object, so
                // every call takes the same branch. Parcelable is tested first, so a class
                // implementing both interfaces is stored as a Parcelable, and the receiver must
                // read it back with the matching getter and key.
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    result.putParcelable("cartInfo", cartInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    result.putSerializable("cartInfo", cartInfo as Serializable)
                } else {
                    // Reached only when CartInfo implements neither interface, in which case every
                    // read of arguments throws.
                    throw UnsupportedOperationException(
                        CartInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        /**
         * Only cartInfo decides equality and the hash, so two directions of this type built for
         * equal carts count as the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PathToCheckoutShippingPaymentFragment) return false
            if (cartInfo != other.cartInfo) return false
            return true
        }

        override fun hashCode(): Int {
            return cartInfo.hashCode()
        }

        override fun toString(): String = "PathToCheckoutShippingPaymentFragment(cartInfo=$cartInfo)"
    }

    /**
     * Mirrors the shipping-payment direction in every respect except that it targets the initial
     * customer form destination.
     */
    private class PathToCheckoutInitialCustomerFormFragment(private val cartInfo: CartInfo) :
        NavDirections {
        override val actionId: Int = R.id.CheckoutInitialCustomerFormFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    result.putParcelable("cartInfo", cartInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    result.putSerializable("cartInfo", cartInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CartInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PathToCheckoutInitialCustomerFormFragment) return false
            if (cartInfo != other.cartInfo) return false
            return true
        }

        override fun hashCode(): Int {
            return cartInfo.hashCode()
        }

        override fun toString(): String =
            "PathToCheckoutInitialCustomerFormFragment(cartInfo=$cartInfo)"
    }
}
