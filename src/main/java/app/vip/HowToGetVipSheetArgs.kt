/*
 * Reads the VIP sheet's required status argument from a navigation Bundle. fromBundle fails with
 * an exception, not a null, when the key is absent or holds null.
 */
package app.vip

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import pl.normerix.app.data.entities.LoyaltyProgramStatus

data class HowToGetVipSheetArgs(
    val status: LoyaltyProgramStatus
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HowToGetVipSheetArgs {
            // Sets the class loader before any read, so a Parcelable or Serializable status can be
            // unmarshalled.
            bundle.classLoader = HowToGetVipSheetArgs::class.java.classLoader
            if (!bundle.containsKey("status")) {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            // This checks the LoyaltyProgramStatus type, not the bundle's contents, so it gives
            // the same result on every call.
            if (!Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java) &&
                !Serializable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)
            ) {
                throw UnsupportedOperationException("${LoyaltyProgramStatus::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // A value of another type would throw ClassCastException. An explicit null reaches the
            // elvis branch.
            val status = bundle.get("status") as LoyaltyProgramStatus?
                ?: throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
            return HowToGetVipSheetArgs(status)
        }
    }
}
