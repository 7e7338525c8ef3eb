/*
 * Builds the navigation action to the status screen, carrying an optional loyalty status as a
 * bundle argument under the key "status". The constructor is private, so the companion factory is
 * the only way to create the action.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyProgramStatus

class OnboardingFragmentDirections private constructor() {
    private data class PathToMyStatusVip(
        private val status: LoyaltyProgramStatus?
    ) : NavDirections {
        /**
         * As a data class, two actions with equal status values compare equal.
         */
        override val actionId: Int = R.id.pathToMyStatusVip

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Which bundle method is used depends on a runtime check of whether
                // LoyaltyProgramStatus implements Parcelable, then Serializable. Otherwise,
                // reading the arguments throws. A null status is stored as null under the same
                // key.
                if (Parcelable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putParcelable("status", this.status as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoyaltyProgramStatus::class.java)) {
                    result.putSerializable("status", this.status as Serializable?)
                } else {
                    throw UnsupportedOperationException(LoyaltyProgramStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun pathToMyStatusVip(status: LoyaltyProgramStatus?): NavDirections = PathToMyStatusVip(status)
    }
}
