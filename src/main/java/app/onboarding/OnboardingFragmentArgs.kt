/*
 * Rebuilds the onboarding screen's navigation arguments from a Bundle and requires a non-null
 * LoyaltyProgramStatus under the key status. fromBundle is the only way in; it throws rather than
 * fall back to a default.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.normerix.app.data.entities.LoyaltyProgramStatus

data class OnboardingFragmentArgs(
    val status: LoyaltyProgramStatus
) : NavArgs {


    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
            // The class loader is set before reading, so that the bundle can rebuild
            // LoyaltyProgramStatus from this app's classes.
            bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
            val __status : LoyaltyProgramStatus?
            if (bundle.containsKey("status")) {
                // The type check runs before the cast. A status type that is neither Parcelable
                // nor Serializable raises UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    __status = bundle.get("status") as LoyaltyProgramStatus?
                } else {
                    throw UnsupportedOperationException(LoyaltyProgramStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected the same way as a missing key,
                // with IllegalArgumentException.
                if (__status == null) {
                    throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            return OnboardingFragmentArgs(__status)
        }
    }
}
