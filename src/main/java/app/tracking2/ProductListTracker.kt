/*
 * Sends product-list and filter analytics to Firebase, with AppsFlyer list views and Insider
 * listing pages alongside. Each public list-view method turns its arguments into a list id, a list
 * name and a placement label, then passes them to sendItemListEvent, which builds one
 * "view_item_list" Bundle. All list views except the inspiration one also report product ids to
 * AppsFlyer under the same list name. Filter selection builds its own bundle, and search only
 * forwards the page taxonomy to Insider. The class keeps no state between calls, so the methods
 * can be called in any order.
 */
package app.tracking2

import android.os.Bundle
import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import analytics.InsiderTracker
import analytics.PageType
import analytics.RecommendationPlacement
import analytics.RecommendationSection
import app.appsflyer.AppsFlyerEventTracker
import pl.normerix.app.data.entities.InspirationItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.tracking.addContentGroup
import pl.normerix.app.data.entities.tracking.buildListName
import pl.normerix.app.data.entities.tracking.toFirebaseProductBundleArray

class ProductListTracker(
    private val insiderTracker: InsiderTracker,
    private val firebaseTracker: FirebaseTracker,
    private val paramsCollector: AnalyticsBundleFactory,
    private val appsFlyerTracker: AppsFlyerEventTracker
) {
    /**
     * Nothing is sent when the page or its taxonomy is null.
     */
    private fun trackTaxonomy(page: ShopSearchable?) {
        page?.taxonomy()?.let { insiderTracker.trackListingPage(it) }
    }

    private fun sendItemListEvent(
        items: List<ProductDetails>,
        listId: String,
        listName: String,
        recommendedPlacement: String?,
        contentGroup: List<String>,
    ) {
        // Starts from a plain Bundle, unlike trackFilterSelect, which starts from
        // paramsCollector.buildBundle().
        Bundle().apply {
            putString("item_list_id", listId)
            putString("item_list_name", listName)
            // The key is left out when null, but every caller in this class passes a label.
            recommendedPlacement?.also { putString("recommended_placement", it) }
            paramsCollector.putECommerceParams(
                this, "items" to items.toFirebaseProductBundleArray(contentGroup)
            )
            // Only the first item's currency is used. With an empty list, as
            // trackInspirationListView passes, the currency value is null.
            putString("currency", items.firstOrNull()?.currency?.isoValue)
            addContentGroup(contentGroup)
            firebaseTracker.logEvent("view_item_list", this)
        }
    }

    fun trackFilterSelect(filterName: String, filterValue: String, contentGroup: Array<String>) {
        paramsCollector.buildBundle().apply {
            putString("filter_name", filterName)
            putString("filter_value", filterValue)
            // Missing levels are stored as null. For example, a two-entry array fills
            // content_group and content_group2 and leaves 3 and 4 null. Entries past the fourth
            // are ignored.
            putString("content_group", contentGroup.getOrNull(index = 0))
            putString("content_group2", contentGroup.getOrNull(index = 1))
            putString("content_group3", contentGroup.getOrNull(index = 2))
            putString("content_group4", contentGroup.getOrNull(index = 3))
            firebaseTracker.logEvent("filter_select", this)
        }
    }

    /**
     * Search sends no Firebase event, only the Insider listing page from the taxonomy.
     */
    fun trackSearch(page: ShopSearchable?) {
        trackTaxonomy(page)
    }

    fun trackListingView(
        items: List<ProductDetails>,
        listId: PageType,
        listName: RecommendationPlacement,
        contentGroup: List<String>,
    ) {
        // The name is built from the placement and the category tree and reused for AppsFlyer, so
        // both report the same list.
        val name = listName.buildListName(categoriesTree = contentGroup)
        // The placement is always the LISTING section, whatever the caller shows.
        sendItemListEvent(items, listId.label, name, RecommendationSection.LISTING.label, contentGroup = contentGroup)
        appsFlyerTracker.logListView(name, productIds = items.map(ProductDetails::id))
    }

    fun trackProductListView(
        items: List<ProductDetails>,
        listId: PageType,
        listName: RecommendationPlacement,
        placement: RecommendationSection,
        contentGroup: List<String>,
    ) {
        // Unlike trackListingView, the placement's plain label is the list name, with no
        // categories added.
        sendItemListEvent(items, listId.label, listName.label, placement.label, contentGroup = contentGroup)
        appsFlyerTracker.logListView(listName.label, productIds = items.map(ProductDetails::id))
    }

    fun trackInspirationListView(
        items: List<InspirationItem>,
        listId: PageType,
        listName: RecommendationPlacement,
        placement: RecommendationSection,
        contentGroup: List<String>,
    ) {
        // The event carries no product items; only the first item's category goes into the list name
        val name = listName.buildListName(pageName = items.firstOrNull()?.categoryTitle)
        sendItemListEvent(emptyList(), listId.label, name, placement.label, contentGroup = contentGroup)
    }

    /**
     * Caller-supplied id and name strings are used as given, without PageType or
     * RecommendationPlacement.
     */
    fun trackCustomListView(
        items: List<ProductDetails>,
        listId: String,
        listName: String,
        placement: RecommendationSection,
        contentGroup: List<String>,
    ) {
        sendItemListEvent(items, listId, listName, placement.label, contentGroup = contentGroup)
        appsFlyerTracker.logListView(listName, productIds = items.map(ProductDetails::id))
    }

    fun trackPromotionListView(
        items: List<ProductDetails>,
        listId: PageType,
        listName: RecommendationPlacement,
        promotionName: String,
        contentGroup: List<String>,
    ) {
        // The promotion name goes into the list name, and the placement is fixed to LISTING, as in
        // trackListingView.
        val name = listName.buildListName(pageName = promotionName)
        sendItemListEvent(items, listId.label, name, RecommendationSection.LISTING.label, contentGroup = contentGroup)
        appsFlyerTracker.logListView(name, productIds = items.map(ProductDetails::id))
    }
}
