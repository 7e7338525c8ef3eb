/*
 * Holds the two required navigation arguments of the category screen and rebuilds them from a
 * Bundle. fromBundle reads category first and contentGroup second. Each must be present and
 * non-null, so the first argument that fails decides which IllegalArgumentException is thrown.
 * Category additionally needs ShopSearchable to be Parcelable or Serializable, and otherwise it
 * throws UnsupportedOperationException.
 */
package app.welrevio

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.ShopSearchable

/**
 * Because contentGroup is an array, this data class compares it by reference in equals and
 * hashCode. Two instances holding equal strings are unequal unless they share the same array.
 */
data class MivoNexFragmentArgs(
    val category: ShopSearchable,
    val contentGroup: Array<String>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MivoNexFragmentArgs {
            // The bundle needs this class loader set before it can unparcel ShopSearchable.
            bundle.classLoader = MivoNexFragmentArgs::class.java.classLoader
            val __category: ShopSearchable?
            if (bundle.containsKey("category")) {
                if (Parcelable::class.java.isAssignableFrom(ShopSearchable::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShopSearchable::class.java)
                ) {
                    // A stored value of any other type throws ClassCastException.
                    __category = bundle.get("category") as ShopSearchable?
                } else {
                    throw UnsupportedOperationException(
                        ShopSearchable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val __contentGroup: Array<String>?
            if (bundle.containsKey("contentGroup")) {
                // getStringArray returns null when the stored value is not a string array. A
                // wrongly typed value therefore ends in the null-value error below.
                __contentGroup = bundle.getStringArray("contentGroup")
                if (__contentGroup == null) {
                    throw IllegalArgumentException("Argument \"contentGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contentGroup\" is missing and does not have an android:defaultValue")
            }
            return MivoNexFragmentArgs(__category, __contentGroup)
        }
    }
}
