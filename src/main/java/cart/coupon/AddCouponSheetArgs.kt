package cart.coupon

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the add-coupon sheet: the id of the cart the code is applied to. */
data class AddCouponSheetArgs(val cartId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCouponSheetArgs {
            val cartId = bundle.getString("cartId")
                ?: throw IllegalArgumentException("Argument \"cartId\" is missing or null.")
            return AddCouponSheetArgs(cartId)
        }
    }
}
