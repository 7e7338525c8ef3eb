/*
 * Starts Sentry error and performance reporting for the Android app and ties reports to the
 * customer stored in AccountPrefs. init must run first: it sets up the SDK with the given sample
 * rates and regroups app-hang events by screen. It then tags the scope with the current customer,
 * if one is stored. refreshCustomerScope reapplies the customer after it changes, and resetScope
 * clears it; both work on Sentry's shared scope.
 */
package app.monitoring

import android.content.Context
import app.account.AccountPrefs
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import pl.normerix.app.data.entities.Customer

class SentryManager(
    private val context: Context,
    private val accountManager: AccountPrefs,
) {

    fun init(
        sampleRate: Double?,
        tracesSampleRate: Double?,
        profilesSampleRate: Double?,
    ) {
        SentryAndroid.init(context) { options ->
            options.dsn = "https://SENTRY_PUBLIC_KEY@errors.example/PROJECT_ID"
            options.environment = "production"

            options.profilesSampleRate = profilesSampleRate
            options.tracesSampleRate = tracesSampleRate
            options.sampleRate = sampleRate
            options.isEnableAppStartProfiling = true
            options.isEnablePerformanceV2 = true
            options.isEnableTimeToFullDisplayTracing = true

            options.isAttachScreenshot = true

            // Runs on each event before it is sent. The event is always returned, so nothing is
            // dropped here; only its fingerprint may change.
            options.setBeforeSend { event, _ ->
                val isAnr = event.exceptions
                    ?.firstOrNull()
                    ?.type
                    ?.contains("ApplicationNotResponding")
                    ?: false

                // For app-hang events, the fingerprint becomes the fixed key plus the screen value
                // of the first fragment lifecycle breadcrumb, so hangs are grouped per screen
                // rather than by stack trace.
                if (isAnr) {
                    event.breadcrumbs?.firstOrNull {
                        it.category == "ui.fragment.lifecycle"
                    }?.data?.get("screen")?.toString().let { screen ->
                        event.fingerprints = listOf("app-hang-screen", screen)
                    }
                }

                event
            }
        }

        // Attaches an already stored customer straight after the SDK starts; with no customer, no
        // user or tag is set.
        accountManager.customer?.let(::setSentryCustomer)
    }

    private fun setSentryCustomer(customer: Customer) {
        // The Sentry user id is the customer number, while the separate customerId tag holds the
        // customer id.
        val user = User().apply { id = customer.customerNumber }

        Sentry.configureScope { scope ->
            scope.setTag("customerId", customer.customerId)
            scope.user = user
        }

    }

    fun refreshCustomerScope() {
        accountManager.customer?.let(::setSentryCustomer)
    }

    /**
     * Undoes setSentryCustomer: passes an empty User and removes the customerId tag.
     */
    fun resetScope() {
        Sentry.configureScope { scope ->
            scope.user = User()
            scope.removeTag("customerId")
        }
    }
}
