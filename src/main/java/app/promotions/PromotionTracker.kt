/*
 * Logs promotion clicks and impressions to Firebase as "select_promotion" and "view_promotion"
 * events. Both public methods forward to a private builder that fills the same parameters: empty
 * creative fields, the promotion id and name, a one-based index and the content group list.
 */
package app.promotions

import analytics.AnalyticsBundleFactory
import analytics.FirebaseTracker
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.tracking.addContentGroup

class PromotionTracker(
  private val firebaseTracker: FirebaseTracker,
  private val paramsCollector: AnalyticsBundleFactory
) {

  fun trackPromotionSelected(
    promotion: ShopPromotion,
    position: Int,
    contentGroup: List<String>
  ) {
    logSelectPromotion(promotion, position, contentGroup)
  }

  fun trackPromotionViewed(
    promotion: ShopPromotion,
    position: Int,
    contentGroup: List<String>
  ) {
    logViewPromotion(promotion, position, contentGroup)
  }

  private fun logSelectPromotion(
    promotion: ShopPromotion,
    position: Int,
    contentGroup: List<String>
  ) =
    firebaseTracker.logEvent(
      "select_promotion",
      paramsCollector.buildBundle().apply {
        // leave as blank parameter
        putString("creative_name", "")
        // leave as blank parameter
        putString("creative_slot", "")
        putString("promotion_id", promotion.id)
        putString("promotion_name", promotion.name)
        // The caller passes a zero-based position, so the first item (position 0) is reported as
        // index 1.
        putInt("index", position + 1)
        addContentGroup(contentGroup)
      }
    )

  /**
   * Builds the same bundle as logSelectPromotion and differs only in the event name, so a change
   * to one parameter set should be mirrored in the other.
   */
  private fun logViewPromotion(
    promotion: ShopPromotion,
    position: Int,
    contentGroup: List<String>
  ) =
    firebaseTracker.logEvent(
      "view_promotion",
      paramsCollector.buildBundle().apply {
        // leave as blank parameter
        putString("creative_name", "")
        // leave as blank parameter
        putString("creative_slot", "")
        putString("promotion_id", promotion.id)
        putString("promotion_name", promotion.name)
        putInt("index", position + 1)
        addContentGroup(contentGroup)
      }
    )
}
