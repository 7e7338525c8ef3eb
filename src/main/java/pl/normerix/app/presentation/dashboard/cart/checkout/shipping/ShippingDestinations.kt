/*
 * Builds the navigation directions used to leave the shipping step of checkout. Routes with no
 * data return a plain ActionOnlyNavDirections for their action id. The payment and renouncement
 * routes return private data classes that keep their values and pack them into a new Bundle each
 * time `arguments` is read. The Bundle keys written here are the names the destination screens
 * read their arguments by.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.PaymentMethod

abstract class ShippingDestinations {
    companion object {
        fun pathToSuccess(): NavDirections = ActionOnlyNavDirections(R.id.pathToCheckoutSuccess)
        /**
         * All three optional arguments default to off or absent: false, false and a null payment
         * method.
         */
        fun pathToPayment(
            cartInfo: CartInfo,
            returnResultMode: Boolean = false,
            partialFulfilmentConsent: Boolean = false,
            paymentMethod: PaymentMethod? = null,
        ): NavDirections = PathToPayment(cartInfo, returnResultMode, partialFulfilmentConsent, paymentMethod)

        fun pathToRenouncement(cartInfo: CartInfo, itemsToDelete: Array<CartItem>): NavDirections = PathToRenouncement(cartInfo, itemsToDelete)

        fun pathToDeliveryMethod(): NavDirections = ActionOnlyNavDirections(R.id.pathToDeliveryMethod)

        fun pathToPickupPoint(): NavDirections = ActionOnlyNavDirections(R.id.pathToPickupPoint)

        fun pathToAddressEdit(): NavDirections = ActionOnlyNavDirections(R.id.pathToAddressEdit)

        fun pathToTerms(): NavDirections = ActionOnlyNavDirections(R.id.pathToTerms)
    }

    /**
     * Being a data class, two instances with the same values compare equal.
     */
    private data class PathToPayment(
        private val cartInfo: CartInfo,
        private val returnResultMode: Boolean = false,
        private val partialFulfilmentConsent: Boolean = false,
        private val paymentMethod: PaymentMethod? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToPayment

        /**
         * The type checks run on the classes, not on the values, so the same branch is taken on
         * every call. The exception is thrown only when `arguments` is read, never when the object
         * is built.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The argument is stored as Parcelable when possible, otherwise as Serializable.
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    result.putParcelable("cartInfo", cartInfo as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                        throw UnsupportedOperationException(
                            CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("cartInfo", cartInfo as Serializable)
                }
                result.putBoolean("returnResultMode", returnResultMode)
                result.putBoolean("partialFulfilmentConsent", partialFulfilmentConsent)
                // `paymentMethod` may be null, and a null is still written under its key. If
                // PaymentMethod is neither Parcelable nor Serializable, the key is left out and no
                // exception is thrown, unlike `cartInfo`.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putParcelable("paymentMethod", paymentMethod as Parcelable?)
                    // Returning early keeps the Serializable branch from writing the key a second
                    // time.
                    return result
                }
                if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    result.putSerializable("paymentMethod", paymentMethod as Serializable?)
                }
                return result
            }
    }

    /**
     * Packs `cartInfo` the same way PathToPayment does, plus the list of items to drop.
     */
    private data class PathToRenouncement(
        private val cartInfo: CartInfo,
        private val itemsToDelete: Array<CartItem>,
    ) : NavDirections {
        override val actionId: Int = R.id.pathToRenouncement

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    result.putParcelable("cartInfo", cartInfo as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                        throw UnsupportedOperationException(
                            CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("cartInfo", cartInfo as Serializable)
                }
                // The items are stored only as a Parcelable array, with no Serializable fallback,
                // so this relies on CartItem implementing Parcelable.
                @Suppress("UNCHECKED_CAST")
                result.putParcelableArray("itemsToDelete", itemsToDelete as Array<Parcelable>)
                return result
            }
    }
}
