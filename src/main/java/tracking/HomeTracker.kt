/*
 * Turns home-screen actions into analytics events: each public on method hands off to a private
 * builder that fills a Bundle and logs it. Brand, category, blog-article and consent events go to
 * firebaseTracker, content selection goes to facebookTracker, and resetInsider only calls
 * insiderTracker.trackHomePage. Bundles start either empty or from paramsCollector.buildBundle.
 * Depending on the event, they then get the experiment variant, the extra content group, or both.
 */
package tracking

import android.os.Bundle
import analytics.AnalyticsBundleFactory
import analytics.AnalyticsLogger
import analytics.FirebaseTracker
import analytics.InsiderTracker
import analytics.RecommendationSource
import pl.normerix.app.data.entities.tracking.HomeTrackingData
import pl.normerix.app.data.entities.tracking.addContentGroup

class HomeTracker(
    private val firebaseTracker: FirebaseTracker,
    private val facebookTracker: AnalyticsLogger,
    private val insiderTracker: InsiderTracker,
    private val paramsCollector: AnalyticsBundleFactory
) {

    fun onHomepageBrandClick(clickIndex: Int, title: String?, additionalContentGroup: List<String>) {
        trackHomepageBrandClick(clickIndex, title, additionalContentGroup)
    }

    fun onPopularCategoryClick(clickIndex: Int, title: String?, additionalContentGroup: List<String>) {
        trackPopularCategoryClick(clickIndex, title, additionalContentGroup)
    }

    fun onContentSelected(data: HomeTrackingData) {
        trackContentSelect(data)
    }

    fun onBlogArticleClick(
        widgetTitle: String,
        articleTitle: String,
        articleCategory: String,
        articleUrl: String,
        clickIndex: Int,
        additionalContentGroup: List<String>
    ) {
        trackBlogArticleClick(widgetTitle, articleTitle, articleCategory, articleUrl, clickIndex, additionalContentGroup)
    }

    fun onConsentUpdate(consentsGranted: Boolean) {
        trackConsentUpdate(consentsGranted)
    }

    fun onConsentView() {
        trackConsentView()
    }

    /**
     * This only forwards to insiderTracker.trackHomePage; no bundle or event name is built.
     */
    fun resetInsider() {
        insiderTracker.trackHomePage()
    }

    private fun trackHomepageBrandClick(clickIndex: Int, title: String?, additionalContentGroup: List<String>) {
        // This starts from an empty Bundle rather than buildBundle, so the collector adds to it
        // only through putExperimentVariant.
        val bundle = Bundle().apply {
            // Indexes are logged one-based: a click on the first brand, clickIndex 0, is logged as
            // homepage_brand_index 1.
            putInt("homepage_brand_index", clickIndex + 1)
            // A null title leaves out the name key instead of storing null; the category event
            // below does the same.
            title?.let { putString("homepage_brand_name", it) }
        }
        paramsCollector.putExperimentVariant(bundle)
        bundle.addContentGroup(additionalContentGroup)

        firebaseTracker.logEvent("homepage_brand_click", bundle)
    }

    private fun trackPopularCategoryClick(clickIndex: Int, title: String?, additionalContentGroup: List<String>) {
        val bundle = Bundle().apply {
            putInt("category_index", clickIndex + 1)
            title?.let { putString("category_name", it) }
        }
        paramsCollector.putExperimentVariant(bundle)
        bundle.addContentGroup(additionalContentGroup)

        firebaseTracker.logEvent("popular_categories_click", bundle)
    }

    private fun trackConsentView() {
        firebaseTracker.logEvent("consent_view", paramsCollector.buildBundle())
    }

    private fun trackConsentUpdate(consentsGranted: Boolean) {
        // One flag drives all four consent values. True logs accept_all with ads and analytics
        // granted, and false logs refuse_all with both denied. consent_place is always banner.
        val bundle = paramsCollector.buildBundle().apply {
            putString("consent_place", "banner")
            putString("consent_type", if (consentsGranted) "accept_all" else "refuse_all")
            putString("consent_ads", if (consentsGranted) "granted" else "denied")
            putString("consent_analytics", if (consentsGranted) "granted" else "denied")
        }
        firebaseTracker.logEvent("consent_update", bundle)
    }

    private fun trackBlogArticleClick(
        widgetTitle: String,
        articleTitle: String,
        articleCategory: String,
        articleUrl: String,
        clickIndex: Int,
        additionalContentGroup: List<String>
    ) {
        // Unlike the brand, category and content-select events, this bundle gets no experiment
        // variant. A clickIndex of 2 is logged as blog_article_index 3.
        val bundle = paramsCollector.buildBundle().apply {
            putString("blog_article_category", articleCategory)
            putString("blog_article_title", articleTitle)
            putString("blog_article_url", articleUrl)
            putInt("blog_article_index", clickIndex + 1)
            putString("widget_title", widgetTitle)
        }
        bundle.addContentGroup(additionalContentGroup)
        firebaseTracker.logEvent("blog_article_click", bundle)
    }

    private fun trackContentSelect(resource: HomeTrackingData) {
        val bundle = paramsCollector.buildBundle().apply {
            putString("fb_content_id", resource.contentId.id)
            // The target is cut to its first 100 characters, so a 150-character target is logged
            // as its first 100; a null target leaves the key out.
            resource.target?.let { putString("dashboard_target", it.take(100)) }
            putString("fb_content_type", RecommendationSource.CONTENT.label)
        }
        // The variant is added after buildBundle and the three content fields, so it is written
        // last, just before logging.
        paramsCollector.putExperimentVariant(bundle)
        // This is the only logEvent call in the class that goes to facebookTracker rather than
        // firebaseTracker.
        facebookTracker.logEvent("select_content", bundle)
    }
}
