/*
 * Carries the four navigation arguments of the pick-up point screen and converts them to and from
 * a Bundle under fixed string keys. toBundle writes every key. fromBundle requires
 * shippingMethodType, shippingMethodId and carrierName, and throws IllegalArgumentException when
 * one is missing or null; customerPostalCode may be absent. A round trip only works while both
 * methods use the same key strings.
 */
package app.checkout.pickup

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.ShippingMethodType
import androidx.navigation.NavArgs

data class CzSkPickUpPointsFragmentArgs(
    val shippingMethodType: ShippingMethodType,
    val shippingMethodId: String,
    val carrierName: String,
    val customerPostalCode: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends only on the ShippingMethodType class, so the same put call runs every
        // time; an enum type passes the Serializable check.
        if (Parcelable::class.java.isAssignableFrom(
                ShippingMethodType::class.java)) {
            result.putParcelable("shippingMethodType",
                this.shippingMethodType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(
                ShippingMethodType::class.java)) {
            result.putSerializable("shippingMethodType",
                this.shippingMethodType as Serializable)
        } else {
            throw UnsupportedOperationException("${ShippingMethodType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("shippingMethodId", this.shippingMethodId)
        result.putString("carrierName", this.carrierName)
        // A null postal code still writes the key, and fromBundle reads it back as null, the same
        // result as an absent key.
        result.putString("customerPostalCode", this.customerPostalCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CzSkPickUpPointsFragmentArgs {
            // Sets the class loader so the Bundle can unmarshal the app's own Parcelable or
            // Serializable class when shippingMethodType is read.
            bundle.classLoader =
                CzSkPickUpPointsFragmentArgs::class.java.classLoader
            val shippingMethodType: ShippingMethodType
            if (!bundle.containsKey("shippingMethodType")) {
                throw IllegalArgumentException("Required argument \"shippingMethodType\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(
                    ShippingMethodType::class.java) || Serializable::class.java.isAssignableFrom(
                    ShippingMethodType::class.java)) {
                // A stored null throws IllegalArgumentException, and a stored value of another
                // type fails the cast with ClassCastException.
                shippingMethodType =
                    bundle.get("shippingMethodType") as ShippingMethodType? ?: throw IllegalArgumentException(
                        "Argument \"shippingMethodType\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException("${ShippingMethodType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val shippingMethodId: String
            if (!bundle.containsKey("shippingMethodId")) {
                throw IllegalArgumentException("Required argument \"shippingMethodId\" is missing and does not have an android:defaultValue")
            }
            shippingMethodId = bundle.getString("shippingMethodId") ?: throw IllegalArgumentException("Argument \"shippingMethodId\" is marked as non-null but was passed a null value.")
            val carrierName: String
            if (!bundle.containsKey("carrierName")) {
                throw IllegalArgumentException("Required argument \"carrierName\" is missing and does not have an android:defaultValue")
            }
            carrierName = bundle.getString("carrierName") ?: throw IllegalArgumentException("Argument \"carrierName\" is marked as non-null but was passed a null value.")
            val customerPostalCode: String?
            customerPostalCode = if (bundle.containsKey("customerPostalCode")) {
                bundle.getString("customerPostalCode")
            } else {
                null
            }
            return CzSkPickUpPointsFragmentArgs(shippingMethodType = shippingMethodType, shippingMethodId = shippingMethodId, carrierName = carrierName, customerPostalCode = customerPostalCode)
        }
    }

}
