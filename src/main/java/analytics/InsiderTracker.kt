/*
 * Forwards app events and customer profile data to the Insider SDK. Page visits, cart changes and
 * purchases turn app entities into Insider products through extension converters before calling
 * the SDK. The two login methods log the current Insider user in, with either no identifiers or a
 * hashed card id, then set attributes, GDPR consent and a logged_in event. logout ends that
 * session. Consents are matched per market code, and trackEvent assembles a custom event from
 * typed parameter maps, skipping null values.
 */
package analytics

import android.app.Activity
import app.ui.extensions.hashHex
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderEvent
import com.useinsider.insider.InsiderIdentifiers
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.tracking.InsiderTrackingParams
import pl.normerix.app.data.entities.tracking.ProductTrackingData
import pl.normerix.app.data.entities.tracking.toInsiderCartProduct
import pl.normerix.app.data.entities.tracking.toInsiderProduct

class InsiderTracker(private val insider: Insider) {

    /**
     * A single digest is kept per tracker and reused for each card id hashed in loginWithCustomer.
     */
    private val md5MessageDigest = MessageDigest.getInstance("MD5")

    /**
     * Any Exception from removeInapp is caught and ignored, so this call does not throw to the
     * caller.
     */
    fun removeInAppMessages(activity: Activity) {
        try {
            insider.removeInapp(activity)
        } catch (e: Exception) {
        }
    }


    fun trackCartPage(items: List<CartItem>) {
        // Each cart item is converted with the Insider instance, and the whole cart is then
        // reported as one array.
        val products = items.map { it.toInsiderCartProduct(insider) }.toTypedArray()
        insider.visitCartPage(products)
    }


    fun trackCartCleared() {
        insider.cartCleared()
    }

    fun trackHomePage() {
        insider.visitHomePage()
    }

    fun trackListingPage(taxonomy: Array<String>) {
        insider.visitListingPage(taxonomy)
    }

    fun trackProductDetail(product: ProductDetails) {
        insider.visitProductDetailPage(product.toInsiderProduct(insider))
    }

    fun trackLogin() {
        val insiderUser = insider.currentUser

        // An empty identifiers object logs the user in with no custom identifier, unlike
        // loginWithCustomer.
        val identifiers = InsiderIdentifiers()
        insiderUser.login(identifiers)

        // Reset basic user attributes
        insiderUser.setName(null)
        // These defaults opt the user out of email and SMS but into push.
        insiderUser.setEmailOptin(false)
        insiderUser.setSMSOptin(false)
        insiderUser.setPushOptin(true)
        insiderUser.setBirthday(null)
        insiderUser.setLanguage(Locale.getDefault().language)

        // Initialize custom attributes
        insiderUser.setCustomAttributeWithBoolean("mobile_login_status", true)
        // The card flag is false here and in the event parameter. loginWithCustomer sets both to
        // true.
        insiderUser.setCustomAttributeWithBoolean("hebe_card_status", false)
        // Set GDPR consents
        insider.setGDPRConsent(false)
        // Track login event
        insider.tagEvent("logged_in")
            .addParameterWithBoolean("is_have_hebe_card", false)
            .build()
    }

    /**
     * The lowercase country drives every consent check. GDPR consent further down needs both the
     * Insider feature flag and a marketingTceConsent that contains the country.
     */
    fun loginWithCustomer(customer: Customer, config: AppSessionConfig) {
        val country = config.marketDefaults.countryCode.lowercase()
        val insiderUser = insider.currentUser

        val identifiers = InsiderIdentifiers()
        // The card id is hashed the same way as in AnalyticsBundleFactory, with a "card=" prefix
        // and an MD5 digest.
        identifiers.addCustomIdentifier("hebe_card_id", "card=${customer.cardId}".hashHex(md5MessageDigest))
        insiderUser.login(identifiers)

        // Set basic user attributes
        insiderUser.setName(customer.firstName)
        // A consent counts only when it contains the country code, so a consent containing "pl"
        // with country "pl" gives true. A null consent gives false.
        insiderUser.setEmailOptin(customer.generalMarketingEmailConsent?.contains(country) ?: false)
        insiderUser.setSMSOptin(customer.generalMarketingSmsConsent?.contains(country) ?: false)
        insiderUser.setPushOptin(customer.generalMarketingPushConsent?.contains(country) ?: false)

        // Initialize custom attributes
        insiderUser.setCustomAttributeWithBoolean("mobile_login_status", true)
        insiderUser.setCustomAttributeWithBoolean("hebe_card_status", true)
        insiderUser.setLanguage(Locale.getDefault().language)

        customer.birthDate?.let {
            try {
                // birthDate must be in yyyy-MM-dd form. If parsing fails, both birthday and age
                // are skipped. If only the LocalDate parse fails, the birthday has already been
                // set but the age is not.
                val date = SimpleDateFormat("yyyy-MM-dd").parse(it)

                insiderUser.setBirthday(date)
                // The age is counted in whole years, so one day before a birthday it is still one
                // year lower.
                insiderUser.setAge(Period.between(LocalDate.parse(it), LocalDate.now()).years)
            } catch (e: Exception) {
            }
        }
        // Set GDPR consents
        insider.setGDPRConsent(config.featureFlags.isInsiderEnabled && customer.marketingTceConsent?.contains(country) ?: false)
        // Track login event
        insider.tagEvent("logged_in")
            .addParameterWithBoolean("is_have_hebe_card", true)
            .build()
    }

    fun logout() {
        val insiderUser = insider.currentUser
        // Only the current Insider user is logged out. No attributes are cleared here.
        insiderUser.logout()
    }

    fun setUserAttribute(attribute: String, value: Any?) {
        // A null value sets nothing. Types outside the four handled below are also dropped, so a
        // Long like 5L sets no attribute.
        if (value == null) return

        val insiderUser = insider.currentUser
        when (value) {
            is String -> insiderUser.setCustomAttributeWithString(attribute, value)
            is Boolean -> insiderUser.setCustomAttributeWithBoolean(attribute, value)
            is Int -> insiderUser.setCustomAttributeWithInt(attribute, value)
            is Double -> insiderUser.setCustomAttributeWithDouble(attribute, value)
        }
    }

    /**
     * The market is used exactly as passed, without lowercasing. GDPR consent here depends on
     * marketingTceConsent alone, with no feature-flag check as in loginWithCustomer.
     */
    fun updateConsents(customer: Customer, market: String) {
        val insiderUser = insider.currentUser
        insiderUser.setEmailOptin(customer.generalMarketingEmailConsent?.contains(market) ?: false)
        insiderUser.setSMSOptin(customer.generalMarketingSmsConsent?.contains(market) ?: false)
        insiderUser.setPushOptin(customer.generalMarketingPushConsent?.contains(market) ?: false)
        insider.setGDPRConsent(customer.marketingTceConsent?.contains(market) ?: false)
    }

    fun trackEvent(eventName: String, params: InsiderTrackingParams? = null) {
        // The event is created first and gets parameters from each typed map in turn. build runs
        // even when params is null.
        val event: InsiderEvent = insider.tagEvent(eventName)

        params?.let { trackingParams ->
            trackingParams.stringParams.forEachNonNullParam { key, value ->
                event.addParameterWithString(key, value)
            }

            trackingParams.booleanParams.forEachNonNullParam { key, value ->
                event.addParameterWithBoolean(key, value)
            }


            trackingParams.intParams.forEachNonNullParam { key, value ->
                event.addParameterWithInt(key, value)
            }

            trackingParams.doubleParams.forEachNonNullParam { key, value ->
                event.addParameterWithDouble(key, value)
            }

            trackingParams.arrayParams.forEachNonNullParam { key, value ->
                event.addParameterWithArray(key, value)
            }
        }

        event.build()
    }

    // Passes only the entries with a non-null value to the action
    private inline fun <T : Any> Map<String, T?>.forEachNonNullParam(action: (String, T) -> Unit) {
        // filterValues returns a map holding only non-null values, so the !! below cannot throw.
        filterValues { it != null }
            .forEach { (key, value) ->
                action(key, value!!)
            }
    }

    fun trackAddToCart(item: ProductTrackingData) {
        insider.itemAddedToCart(item.toInsiderProduct(insider))
    }

    fun trackRemoveFromCart(productId: String) {
        insider.itemRemovedFromCart(productId)
    }

    fun trackPurchase(orderId: String, items: List<CartItem>) {
        // Each item is reported as a separate purchase under the same orderId. An empty list
        // reports nothing.
        items.map { it.toInsiderCartProduct(insider) }.forEach {
            insider.itemPurchased(orderId, it)
        }
    }

}
