/*
 * Deserializes a ranked, date-bounded, segment-targeted block of image and link entries and turns
 * it into MivoNexItem values through transform. Entries that fail isValid are logged and dropped.
 * All others are kept in order.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import api2.ApiService
import app.errors.ErrorMapper
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer

/**
 * The two dates are read from hyphenated JSON names through InstantSerializer.
 */
@Serializable
data class ApiMivoNexList(
    override val rank: Int?,
    @SerialName("date-from") @Serializable(with = InstantSerializer::class) override val fromDate: Instant?,
    @SerialName("date-to") @Serializable(with = InstantSerializer::class) override val toDate: Instant?,
    @SerialName("segment") override val segments: Set<String>?,
    val items: List<ApiMivoNex>
) : ApiContentSegment<List<MivoNexItem>> {
    /**
     * The injected services and market are not used here. The list is built when transform is
     * called, not on subscription.
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market
    ): Single<List<MivoNexItem>> =
        Single.just(items.mapNotNull { item ->
            if (item.isValid()) {
                // isValid passed, so both assertions hold.
                MivoNexItem(
                    image = item.image!!,
                    link = item.link!!
                )
            } else {
                // Invalid entries are reported and skipped
                ErrorMapper.LOG.recordException(
                    IllegalStateException(
                        "Novelty item invalid for segments: ${segments?.joinToString()} image: ${item.image} link: ${item.link}"
                    )
                )
                // mapNotNull drops this entry, so three items with one bad link yield two.
                null
            }
        })
}
