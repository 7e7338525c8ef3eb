/*
 * Rebuilds the order details screen's navigation argument from a Bundle. It requires a non-null
 * Order stored under the "order" key and throws an exception when the key is absent, the type
 * cannot be stored in a bundle, or the stored value is null.
 */
package zenvara.orders.details

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.Order

data class OrderDetailsFragmentArgs(val order: Order) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
            // Sets this class's loader on the bundle so that a parcelled Order can be unmarshalled
            // with the app's classes when the value is read.
            bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("order")) {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Order::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Order::class.java)) {
                throw UnsupportedOperationException(Order::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null fails here, so a missing value and a null
                // value raise different messages.
                val order = bundle["order"] as Order?
                    ?: throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                return OrderDetailsFragmentArgs(order)
            }
        }
    }
}
