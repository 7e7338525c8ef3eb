/*
 * Reads the required FaqMainCategory navigation argument from a Bundle under the "mainCategory"
 * key into a data class. fromBundle throws IllegalArgumentException when the key is missing or
 * holds null. It throws UnsupportedOperationException when the type is neither Parcelable nor
 * Serializable.
 */
package faq

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.FaqMainCategory

data class FaqCategoryFragmentArgs(
    val mainCategory: FaqMainCategory
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaqCategoryFragmentArgs {
            bundle.classLoader = FaqCategoryFragmentArgs::class.java.classLoader
            val __mainCategory: FaqMainCategory?
            if (bundle.containsKey("mainCategory")) {
                // The check tests the declared class, not the stored value. For a type that
                // passes, the cast below can fail only if the Bundle holds another class under
                // this key.
                if (Parcelable::class.java.isAssignableFrom(FaqMainCategory::class.java) ||
                    Serializable::class.java.isAssignableFrom(FaqMainCategory::class.java)
                ) {
                    __mainCategory = bundle.get("mainCategory") as FaqMainCategory?
                } else {
                    throw UnsupportedOperationException(
                        FaqMainCategory::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__mainCategory == null) {
                    throw IllegalArgumentException("Argument \"mainCategory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mainCategory\" is missing and does not have an android:defaultValue")
            }
            return FaqCategoryFragmentArgs(__mainCategory)
        }
    }
}
