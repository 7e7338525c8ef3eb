/*
 * Builds the checkout navigation directions, each carrying a fixed action id and, where needed, an
 * argument Bundle. The companion factory functions are the only way to get them. The nested data
 * classes are private, implement NavDirections directly and do not extend the sealed class, so
 * outside code sees only the interface. Each arguments getter builds its Bundle on demand and
 * picks putParcelable or putSerializable by checking the declared class of every object field. Two
 * directions, backToCart and cancelCheckout, carry no arguments.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Arrays
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.SelectedShippingMethod

sealed class PaymentPaths {

    companion object {

        /**
         * ActionOnlyNavDirections supplies an empty Bundle, so the destination gets no arguments.
         */
        fun backToCart(): NavDirections {
            return ActionOnlyNavDirections(2131297787)
        }

        /**
         * Unlike payment, returnResultMode defaults to true here; shippingMethods(cart) yields a
         * Bundle with returnResultMode=true, cartInfo, a null selectedShippingMethod and
         * isFirstCheckout=false.
         */
        fun shippingMethods(
            cartInfo: CartInfo,
            returnResultMode: Boolean = true,
            selectedShippingMethod: SelectedShippingMethod? = null,
            isFirstCheckout: Boolean = false
        ): NavDirections {
            return ShippingMethodsPath(
                cartInfo = cartInfo,
                returnResultMode = returnResultMode,
                selectedShippingMethod = selectedShippingMethod,
                isFirstCheckout = isFirstCheckout
            )
        }

        /**
         * The amount is written with putFloat, so the destination receives float precision rather
         * than an exact decimal value.
         */
        fun addGiftCard(
            basketId: String,
            amount: Float,
            currency: AppCurrency
        ): NavDirections {
            return AddGiftCardPath(basketId, amount, currency)
        }

        fun addDebitCard(posId: String): NavDirections {
            return AddDebitCardPath(posId)
        }

        fun addBillingAddress(basketId: String): NavDirections {
            return AddBillingAddressPath(basketId)
        }

        /**
         * The items array is passed through unchanged; an empty array is still written under its
         * key.
         */
        fun renounce(
            cartInfo: CartInfo,
            itemsToDelete: Array<CartItem>
        ): NavDirections {
            return RenouncementPath(cartInfo, itemsToDelete)
        }

        /**
         * A null addressId is still written, so the key exists in the Bundle with a null value.
         */
        fun selectAddress(cartInfo: CartInfo, addressId: String?): NavDirections {
            return SelectAddressPath(cartInfo, addressId)
        }

        /**
         * All flags default to false and paymentMethod to null, so payment(cart) sends only the
         * cart plus two false booleans and a null method.
         */
        fun payment(
            cartInfo: CartInfo,
            returnResultMode: Boolean = false,
            partialFulfilmentConsent: Boolean = false,
            paymentMethod: PaymentMethod? = null
        ): NavDirections {
            return PaymentPath(
                cartInfo = cartInfo,
                returnResultMode = returnResultMode,
                partialFulfilmentConsent = partialFulfilmentConsent,
                paymentMethod = paymentMethod
            )
        }

        /**
         * Argument-free like backToCart; only the action id differs.
         */
        fun cancelCheckout(): NavDirections {
            return ActionOnlyNavDirections(2131297816)
        }
    }

    // region navigation paths
    private data class ShippingMethodsPath(
        val cartInfo: CartInfo,
        val returnResultMode: Boolean = true,
        val selectedShippingMethod: SelectedShippingMethod? = null,
        val isFirstCheckout: Boolean = false
    ) : NavDirections {

        /**
         * The action id is fixed per class and never depends on the constructor arguments.
         */
        override val actionId: Int = 2131297822

        /**
         * This is a getter, so each read builds and fills a new Bundle rather than reusing one.
         */
        override val arguments: Bundle
            get() = Bundle().also { args ->
                args.putBoolean("returnResultMode", returnResultMode)
                // The test is on the declared class, not on the instance, so every call takes the
                // same branch; if CartInfo matched neither interface, each read of arguments would
                // throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    args.putParcelable("cartInfo", cartInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    args.putSerializable("cartInfo", cartInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Nullable field: a null value is stored under the key, and if the class matched
                // neither interface the key would be left out silently instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(SelectedShippingMethod::class.java)) {
                    args.putParcelable("selectedShippingMethod", selectedShippingMethod)
                } else if (Serializable::class.java.isAssignableFrom(SelectedShippingMethod::class.java)) {
                    args.putSerializable("selectedShippingMethod", selectedShippingMethod as Serializable?)
                }
                // The boolean flags are always written, so the destination sees false, not a
                // missing key, when defaults are used.
                args.putBoolean("isFirstCheckout", isFirstCheckout)
            }

        /**
         * The string uses the PathToShippingMethods label rather than the class name, so logs show
         * that label.
         */
        override fun toString(): String =
            "PathToShippingMethods(cartInfo=" + cartInfo + ", returnResultMode=" + returnResultMode +
                ", selectedShippingMethod=" + selectedShippingMethod + ", isFirstCheckout=" + isFirstCheckout + ")"
    }

    private data class AddGiftCardPath(
        val basketId: String,
        val amount: Float,
        val currency: AppCurrency
    ) : NavDirections {

        /**
         * Each direction class has its own fixed id.
         */
        override val actionId: Int = 2131297718

        override val arguments: Bundle
            get() = Bundle().also { args ->
                args.putString("basketId", basketId)
                args.putFloat("amount", amount)
                // Currency follows the same Parcelable-then-Serializable order as cartInfo, and
                // throws if neither applies.
                if (Parcelable::class.java.isAssignableFrom(AppCurrency::class.java)) {
                    args.putParcelable("currency", currency as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AppCurrency::class.java)) {
                    args.putSerializable("currency", currency as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AppCurrency::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        /**
         * Amount is printed through float string conversion, for example 12.5 appears as 12.5.
         */
        override fun toString(): String =
            "PathToAddGiftCard(basketId=" + basketId + ", amount=" + amount + ", currency=" + currency + ")"
    }

    private data class AddDebitCardPath(
        val posId: String
    ) : NavDirections {

        /**
         * This id is fixed and independent of posId.
         */
        override val actionId: Int = 2131297717

        /**
         * posId is the only argument this destination receives.
         */
        override val arguments: Bundle
            get() = Bundle().also { args ->
                args.putString("posId", posId)
            }

        override fun toString(): String = "PathToAddDebitCard(posId=" + posId + ")"
    }

    private data class AddBillingAddressPath(
        val basketId: String
    ) : NavDirections {

        override val actionId: Int = 2131297715

        /**
         * basketId is the only argument; no cart object is sent.
         */
        override val arguments: Bundle
            get() = Bundle().also { args ->
                args.putString("basketId", basketId)
            }

        override fun toString(): String = "PathToAddBillingAddressFragment(basketId=" + basketId + ")"
    }

    private data class RenouncementPath(
        val cartInfo: CartInfo,
        val itemsToDelete: Array<CartItem>
    ) : NavDirections {

        /**
         * The id is fixed; both arguments below are required and non-null.
         */
        override val actionId: Int = 2131297804

        override val arguments: Bundle
            get() = Bundle().also { args ->
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    args.putParcelable("cartInfo", cartInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    args.putSerializable("cartInfo", cartInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The whole array goes in as one Parcelable array under a single key.
                args.putParcelableArray("itemsToDelete", itemsToDelete)
            }

        /**
         * Arrays.toString prints each element; plain string concatenation of an array would show
         * only its type and hash.
         */
        override fun toString(): String =
            "PathToRenouncement(cartInfo=" + cartInfo + ", itemsToDelete=" + Arrays.toString(itemsToDelete) + ")"
    }

    private data class SelectAddressPath(
        val cartInfo: CartInfo,
        val addressId: String? = null
    ) : NavDirections {

        /**
         * Fixed action id for address selection.
         */
        override val actionId: Int = 2131297814

        /**
         * addressId is written before cartInfo, so it is already in the Bundle when the cartInfo
         * check throws.
         */
        override val arguments: Bundle
            get() = Bundle().also { args ->
                args.putString("addressId", addressId)
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    args.putParcelable("cartInfo", cartInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    args.putSerializable("cartInfo", cartInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        override fun toString(): String =
            "PathToSelectAddressFragment(cartInfo=" + cartInfo + ", addressId=" + addressId + ")"
    }

    private data class PaymentPath(
        val cartInfo: CartInfo,
        val returnResultMode: Boolean = false,
        val partialFulfilmentConsent: Boolean = false,
        val paymentMethod: PaymentMethod? = null
    ) : NavDirections {

        /**
         * Fixed action id for the payment destination.
         */
        override val actionId: Int = 2131297789

        override val arguments: Bundle
            get() = Bundle().also { args ->
                if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    args.putParcelable("cartInfo", cartInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    args.putSerializable("cartInfo", cartInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CartInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Both flags are always present in the Bundle, even when they keep their false
                // defaults.
                args.putBoolean("returnResultMode", returnResultMode)
                args.putBoolean("partialFulfilmentConsent", partialFulfilmentConsent)
                // A null paymentMethod is stored as a null value; if neither interface matched,
                // the key would be skipped without an error.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    args.putParcelable("paymentMethod", paymentMethod)
                } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    args.putSerializable("paymentMethod", paymentMethod as Serializable?)
                }
            }

        /**
         * The label is PathToPayment, and paymentMethod prints as null when it is absent.
         */
        override fun toString(): String =
            "PathToPayment(cartInfo=" + cartInfo + ", returnResultMode=" + returnResultMode +
                ", partialFulfilmentConsent=" + partialFulfilmentConsent + ", paymentMethod=" + paymentMethod + ")"
    }
    // endregion

}
