/*
 * Builds analytics events from search, autocomplete, impression, action and cart data and sends
 * them to the LBX analytics API. Each public log method first calls getTrackerAndCardId, which
 * reads site preferences and runs its callback only when LBX is enabled. The callback builds an
 * event with a fresh UUID, the tracker id, this instance's clientId and the customer's card id,
 * then passes it to logAnalyticsEvent. Every step runs fire-and-forget: subscriptions are tracked
 * in disposables until they end, and all errors are swallowed.
 */
package pl.normerix.app.data.entities.lbx

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

import api2.LbxAnalyticsApi

import app.account.AccountPrefs
import app.account.SitePreferencesRepository

import kotlin.math.absoluteValue
import kotlin.random.Random

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ShopProductSearchRefinement

class LBXTracker(
  private val lbxApi: LbxAnalyticsApi,
  private val sitePreferencesStorage: SitePreferencesRepository,
  private val accountManager: AccountPrefs,
) {
  /**
   * Holds one inner CompositeDisposable per in-flight request. delete removes an entry without
   * disposing it.
   */
  private val disposables = CompositeDisposable()

  // Random client id, generated once per tracker instance
  private val clientId = (0L..999999999999L).random(Random).absoluteValue

  /**
   * The callback runs only if the preferences stream emits with LBX enabled. The error() call, or
   * a null lbxTrackerId hitting !!, fails the stream, and the empty error handler drops the
   * failure, so nothing is logged.
   */
  private fun getTrackerAndCardId(func: (trackerId: String, cardId: Long?) -> Unit) {
    val request = CompositeDisposable()
    // The inner composite is registered before the subscription is added, so the doFinally below
    // always has an entry to delete.
    disposables.add(request)
    request.add(
        sitePreferencesStorage.preferences
          .map {
            if (!it.isLBXEnabled) {
              error("LBX is disabled")
            }

            val trackerId = it.lbxTrackerId!!
            // Null when no customer is signed in or the card id is not numeric, for example "12a".
            val cardId = accountManager.customer?.cardId?.toLongOrNull()

            return@map Pair(trackerId, cardId)
          }
          .doFinally { disposables.delete(request) }
          .subscribe({ (trackerId, cardId) -> func(trackerId, cardId) }, {}),
    )
  }

  /**
   * Sending runs on the io scheduler, and both the response and any error are ignored.
   */
  private fun logAnalyticsEvent(event: LBXAnalyticsEvent) {
    val request = CompositeDisposable()
    disposables.add(request)
    request.add(
      lbxApi.sendAnalyticsEvent(event)
        .subscribeOn(Schedulers.io())
        .doFinally { disposables.delete(request) }
        .subscribe({}, {}),
    )
  }

  /**
   * Hits lacking a type or a url are dropped before indexing, so position counts only kept hits.
   * For hits [A without url, B, C], B gets 0 and C gets 1. Price is null when it is missing or
   * cannot be parsed.
   */
  private fun toAutoCompleteItem(hits: List<ApiLBXHit>): List<LBXAutocompleteItem> {
    return hits.filter { it.type != null && it.url != null }
      .mapIndexed { index, h ->
        LBXAutocompleteItem(
          title = h.getTitle(),
          type = h.type ?: "",
          objectIdentityUrl = h.url ?: "",
          position = index,
          price = h.attributes?.price?.toDoubleOrNull(),
        )
      }
  }

  /**
   * Each refinement yields at most one entry, its first selected value. Refinements with nothing
   * selected are skipped, and with duplicate attributeIds the later entry wins.
   */
  private fun toLBXFilters(filters: List<ShopProductSearchRefinement>): Map<String, String> {
    return filters.mapNotNull { filter ->
      val filterValue = filter.values.firstOrNull { it.isSelected } ?: return@mapNotNull null

      Pair(filter.attributeId, filterValue.value)
    }.toMap()
  }

  /**
   * Unlike autocomplete, only a url is required here, so type may end up as an empty string.
   */
  private fun toLBXSearchItems(hits: List<ApiLBXHit>): List<LBXSearchItem> {
    return hits.filter { it.url != null }
      .mapIndexed { index, h ->
        LBXSearchItem(
          position = index,
          price = h.attributes?.price?.toDoubleOrNull(),
          title = h.getTitle(),
          type = h.type ?: "",
          objectIdentityUrl = h.url ?: "",
        )
      }
  }

  /**
   * wasDiscounted is true whenever the item has a promo price.
   */
  private fun toLBXTransactionItem(cartItems: List<CartItem>): List<LBXTransactionItem> {
    return cartItems.map {
      LBXTransactionItem(
        title = it.productName,
        objectIdentityUrl = it.itemId,
        count = it.quantity,
        totalPrice = it.price,
        wasDiscounted = it.promoPrice != null,
        wasVolumeDiscounted = false,
      )
    }
  }

  fun logActionEvent(actionType: LBXActionType, resourceIdentifier: String) {
    getTrackerAndCardId { trackerId, cardId ->
      logAnalyticsEvent(LBXActionEvent(
        id = UUID.randomUUID().toString(),
        trackerId = trackerId,
        clientId = clientId,
        customerId = cardId,
        action = LBXAction(actionType.value, resourceIdentifier),
      ))
    }
  }

  /**
   * Autocomplete queries carry no filters, unlike searches.
   */
  fun logAutocompleteEvent(query: String, hits: List<ApiLBXHit>) {
    getTrackerAndCardId { trackerId, cardId ->
      logAnalyticsEvent(LBXSearchEvent(
        id = UUID.randomUUID().toString(),
        trackerId = trackerId,
        clientId = clientId,
        customerId = cardId,
        lists = LBXLists(
          autocomplete = LBXAutoComplete(
            items = toAutoCompleteItem(hits),
            query = LBXQuery(query = query, filters = null),
          ),
        ),
      ))
    }
  }

  /**
   * Consent is reported as false when no DMA status is stored.
   */
  fun logImpressionEvent(objectIdentityUrl: String, imageUrl: String?) {
    getTrackerAndCardId { trackerId, cardId ->
      logAnalyticsEvent(LBXImpressionEvent(
        id = UUID.randomUUID().toString(),
        trackerId = trackerId,
        clientId = clientId,
        customerId = cardId,
        objectIdentityUrl = objectIdentityUrl,
        title = imageUrl,
        timestamp = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC),
        consentGranted = accountManager.dmaStatus?.agreed ?:false
      ))
    }
  }

  /**
   * The search event carries the selected refinements as an attribute-to-value map.
   */
  fun logSearchEvent(
    query: String,
    filters: List<ShopProductSearchRefinement>,
    hits: List<ApiLBXHit>
  ) {
    getTrackerAndCardId { trackerId, cardId ->
      logAnalyticsEvent(LBXSearchEvent(
        id = UUID.randomUUID().toString(),
        trackerId = trackerId,
        clientId = clientId,
        customerId = cardId,
        lists = LBXLists(
          searchResults = LBXSearchResults(
            items = toLBXSearchItems(hits),
            query = LBXQuery(
              query = query,
              filters = toLBXFilters(filters)
            )
          ),
        )
      ))
    }
  }

  /**
   * Sends one event covering every cart item, not one event per item.
   */
  fun logTransactionEvent(cartItems: List<CartItem>) {
    getTrackerAndCardId { trackerId, cardId ->
      logAnalyticsEvent(LBXTransactionEvent(
        id = UUID.randomUUID().toString(),
        trackerId = trackerId,
        clientId = clientId,
        customerId = cardId,
        items = toLBXTransactionItem(cartItems),
      ))
    }
  }
}
