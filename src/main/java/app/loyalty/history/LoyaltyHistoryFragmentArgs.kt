/*
 * Rebuilds the loyalty history screen's navigation argument from a Bundle. The loyaltyStatus key
 * must be present, or IllegalArgumentException is thrown, but its value may be null. The value is
 * read only if LoyaltyProgramStatus is Parcelable or Serializable; otherwise
 * UnsupportedOperationException is thrown.
 */
package app.loyalty.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.LoyaltyProgramStatus
import java.io.Serializable

data class LoyaltyHistoryFragmentArgs(
    val loyaltyStatus: LoyaltyProgramStatus?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyHistoryFragmentArgs {
            // The class loader is set so that a Parcelable value stored under loyaltyStatus can be
            // unparceled with this app's classes.
            bundle.classLoader = LoyaltyHistoryFragmentArgs::class.java.classLoader
            val loyaltyStatus: LoyaltyProgramStatus? = if (bundle
                    .containsKey("loyaltyStatus")
            ) {
                // The test inspects the class, not the stored value, so it gives the same result
                // on every call.
                if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    // This cast throws ClassCastException if the key holds a value of another
                    // type.
                    bundle.get("loyaltyStatus") as LoyaltyProgramStatus?
                } else {
                    throw UnsupportedOperationException(LoyaltyProgramStatus::class.java
                        .name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"loyaltyStatus\" is missing and does not have an android:defaultValue")
            }
            return LoyaltyHistoryFragmentArgs(loyaltyStatus)
        }
    }
}
