package signin

import analytics.AuthFlowType
import analytics.FirebaseTracker
import analytics.InsiderTracker
import androidx.core.os.bundleOf
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Customer

/** Analytics of signing in: the customer's properties, the sign-in event, the guest's session. */
class SignInTracker(
    private val firebaseTracker: FirebaseTracker,
    private val insiderTracker: InsiderTracker,
) {
    /** The properties are always set; the event only when [trackSignIn] is asked for. */
    fun trackSignIn(
        customer: Customer,
        trackSignIn: Boolean,
        method: AuthFlowType,
        config: AppSessionConfig,
        contentGroup: List<String>,
    ) {
        firebaseTracker.setCustomerProperties(customer, config.marketDefaults.countryCode)
        if (trackSignIn) {
            firebaseTracker.logEvent(
                method.toApiValue(),
                bundleOf("method" to method.toApiValue(), "content_group" to contentGroup.joinToString(",")),
            )
        }
    }

    fun trackGuestSignIn() = insiderTracker.trackLogin()

    fun clear() = firebaseTracker.clearUserProperties()
}
