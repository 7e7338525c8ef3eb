/*
 * Maps a decoded mobile paper segment to a MobilePaper domain object. The rank, date range and
 * segment set come from the JSON keys "rank", "date-from", "date-to" and "segment", and each may
 * be null.
 */
package pl.normerix.app.data.entities

import api2.ApiService
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market

@Serializable
data class ApiMobilePaper(
  val items: List<ApiMobilePaperItem>,
  override val rank: Int?,
  @SerialName("date-from")
  @Serializable(with = InstantSerializer::class)
  override val fromDate: Instant?,
  @SerialName("date-to")
  @Serializable(with = InstantSerializer::class)
  override val toDate: Instant?,
  @SerialName("segment")
  override val segments: Set<String>?
) : ApiContentSegment<MobilePaper> {
  /**
   * Uses none of the injected services or the market, and returns an already completed Single. An
   * empty items list yields a MobilePaper with no items.
   */
  override fun transform(
    api: ApiService,
    sitePreferencesStorage: SitePreferencesRepository,
    accountManager: AccountPrefs,
    getPlacementRecommendationsUseCase: RecommendationsRepository,
    market: Market
  ): Single<MobilePaper> =
    Single.just(
      MobilePaper(
        items.map {
          // The mapping keeps the items' original order.
          it.toMobilePaperItem()
        }
      )
    )
}
