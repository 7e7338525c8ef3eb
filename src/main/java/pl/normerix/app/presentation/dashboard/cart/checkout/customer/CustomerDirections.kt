/*
 * Builds the navigation action from the customer step to shipping methods. It packs the cart, the
 * selected shipping method and two flags into the argument Bundle.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.customer

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.SelectedShippingMethod

/**
 * Navigation targets from the customer checkout step. Only the shipping-methods path exists, and
 * callers get it from Factory.create as a NavDirections.
 */
sealed class CustomerDirections {

    /**
     * Every parameter except cartInfo has a default, so create(cartInfo) gives a plain forward
     * navigation with no preselected method and both flags false.
     */
    companion object Factory {
        fun create(
            cartInfo: CartInfo,
            returnResultMode: Boolean = false,
            selectedShippingMethod: SelectedShippingMethod? = null,
            isFirstCheckout: Boolean = false
        ): NavDirections = PathToShippingMethods(
            cartInfo, returnResultMode, selectedShippingMethod, isFirstCheckout
        )
    }

    /**
     * The class is private, so Factory.create is the only way to get an instance.
     */
    private data class PathToShippingMethods(
        private val cartInfo: CartInfo,
        private val returnResultMode: Boolean = false,
        private val selectedShippingMethod: SelectedShippingMethod? = null,
        private val isFirstCheckout: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.pathToShippingMethods

        // Navigation arguments
        override val arguments: Bundle get() {
            // A new Bundle is built each time arguments is read.
            val result = Bundle()
            // The check runs on the CartInfo class at runtime. Parcelable is tried first and
            // Serializable is the fallback. A class that is neither makes every read of arguments
            // throw.
            if (Parcelable::class.java.isAssignableFrom(CartInfo::class.java)) {
                result.putParcelable("cartInfo", this.cartInfo as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(CartInfo::class.java)) {
                    throw UnsupportedOperationException(
                        "${CartInfo::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("cartInfo", this.cartInfo as Serializable)
            }
            result.putBoolean("returnResultMode", this.returnResultMode)
            // Unlike cartInfo, a SelectedShippingMethod class that is neither Parcelable nor
            // Serializable is skipped without error, and the key is left out. A null value is
            // still stored under the key when the class passes either check.
            if (Parcelable::class.java.isAssignableFrom(SelectedShippingMethod::class.java)) {
                result.putParcelable(
                    "selectedShippingMethod", this.selectedShippingMethod as Parcelable?
                )
            } else if (Serializable::class.java.isAssignableFrom(SelectedShippingMethod::class.java)) {
                result.putSerializable(
                    "selectedShippingMethod", this.selectedShippingMethod as Serializable?
                )
            }
            result.putBoolean("isFirstCheckout", this.isFirstCheckout)
            return result
        }
    }
}
