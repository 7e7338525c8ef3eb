/*
 * Reports consent and push-notification changes to several analytics backends. trackConsentChange
 * updates the customer's consents in Insider, logs consent_change to Firebase with the consents
 * and experiment variant, and then logs an Insider consent_change event. trackPushNotifications
 * logs toggle_push_notifications to Firebase and to facebookTracker. Each private helper builds
 * one payload and sends it, and they share only the injected trackers and bundle factory.
 */
package app.tracking3

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import android.os.Bundle
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.tracking.InsiderTrackingParams

class ConsentTracker(
    private val insiderTracker: InsiderTracker,
    private val firebaseTracker: FirebaseTracker,
    private val facebookTracker: AnalyticsLogger,
    private val paramsCollector: AnalyticsBundleFactory
) {

    private fun sendFacebookPushToggle(enabled: Boolean) {
        // The Facebook payload starts from the factory's bundle, whereas the Firebase methods
        // start from an empty Bundle and add only consents or the experiment variant.
        val facebookParams = paramsCollector.buildBundle()
        facebookParams.putBoolean("notifications_enabled", enabled)

        facebookTracker.logEvent("toggle_push_notifications", facebookParams)
    }

    private fun sendFirebaseConsent(customer: Customer, market: String) {
        val firebaseParams = Bundle()
        paramsCollector.putConsents(firebaseParams, customer)
        paramsCollector.putExperimentVariant(firebaseParams)

        firebaseTracker.logEvent("consent_change", firebaseParams)
    }

    private fun sendFirebasePushToggle(enabled: Boolean) {
        val firebaseParams = Bundle()
        firebaseParams.putBoolean("notifications_enabled", enabled)
        paramsCollector.putExperimentVariant(firebaseParams)

        firebaseTracker.logEvent("toggle_push_notifications", firebaseParams)
    }


    /*
        Insider tracking
     */


    private fun sendInsiderConsent(customer: Customer) {
        // A null consent on the customer is sent as false, so the event always carries all three
        // keys.
        val insiderConsentParams = mapOf(
            "consent_email" to (customer.marketingEmailConsent ?: false),
            "consent_push" to (customer.marketingPushConsent ?: false),
            "consent_sms" to (customer.marketingSmsConsent ?: false),
        )

        val trackingParams = InsiderTrackingParams(booleanParams = insiderConsentParams)
        insiderTracker.trackEvent("consent_change", trackingParams)
    }

    private fun sendInsiderCustomer(customer: Customer, category: String) {
        // The market passed to trackConsentChange arrives here as the category argument.
        insiderTracker.updateConsents(customer, category)
    }


    /*
        External API
    */


    fun trackConsentChange(customer: Customer, market: String) {
        // The customer-level consents are updated in Insider before either consent_change event is
        // logged.
        sendInsiderCustomer(customer, market)
        sendFirebaseConsent(customer, market)
        sendInsiderConsent(customer)
    }

    fun trackPushNotifications(enabled: Boolean) {
        sendFirebasePushToggle(enabled)
        sendFacebookPushToggle(enabled)
    }
}
