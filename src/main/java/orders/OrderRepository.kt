/*
 * Sends search analytics and keeps no state of its own, so the two methods can be called in any
 * order. Each trackSearch call builds a fresh event for each of four trackers in turn.
 * recordSearch only hands the phrase and the products found on to the AppsFlyer tracker.
 */
package orders

import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import app.appsflyer.AppsFlyerEventTracker
import app.delve.DelveEventTracker
import com.facebook.appevents.AppEventsConstants
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.delve.ApiDelveEventType
import pl.normerix.app.data.entities.tracking.InsiderTrackingParams
import pl.normerix.app.data.entities.tracking.addContentGroup

/**
 * Tracks product searches: a query sent from a search box or its history (trackSearch) goes to
 * Firebase, Facebook, Insider and Delve; the products a new search found (recordSearch) go to
 * AppsFlyer.
 */
class OrderRepository(
    private val firebaseTracker: FirebaseTracker,
    private val analyticsLogger: AnalyticsLogger,
    private val insiderTracker: InsiderTracker,
    private val delveEventTracker: DelveEventTracker,
    private val analyticsBundleFactory: AnalyticsBundleFactory,
    private val appsFlyerEventTracker: AppsFlyerEventTracker,
) {

    fun trackSearch(query: String, isHistoryQuery: Boolean, contentGroup: List<String>) {
        // The Firebase bundle carries the experiment variant and the content group on top of the
        // term and the history flag.
        val bundle = analyticsBundleFactory.buildBundle().apply {
            putString("search_term", query)
            putBoolean("search_history", isHistoryQuery)
        }
        analyticsBundleFactory.putExperimentVariant(bundle)
        bundle.addContentGroup(contentGroup)
        firebaseTracker.logEvent("search", bundle)

        // The Facebook bundle gets neither of these extras, only the search string.
        val facebookBundle = analyticsBundleFactory.buildBundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, query)
        }
        analyticsLogger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, facebookBundle)

        // The Insider event repeats the Firebase keys "search_term" and "search_history", split
        // into a string map and a boolean map.
        insiderTracker.trackEvent(
            eventName = "search",
            params = InsiderTrackingParams(
                stringParams = mapOf("search_term" to query),
                booleanParams = mapOf("search_history" to isHistoryQuery),
            ),
        )
        // Delve receives only the event type, not the query.
        delveEventTracker.trackEvent(ApiDelveEventType.SEARCH)
    }

    fun recordSearch(phrase: String, results: List<ProductDetails>) {
        appsFlyerEventTracker.logSearch(phrase, results)
    }
}
