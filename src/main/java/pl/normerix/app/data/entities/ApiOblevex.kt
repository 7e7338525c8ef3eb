/*
 * Content segment that holds a ranked, dated block of novelty entries and turns it into
 * NoveltyItem values. The dates are read from date-from and date-to through InstantSerializer, and
 * the segment names are read into a set. transform checks each entry with ApiNovelty.isValid,
 * reports every rejected one through ErrorMapper.LOG, and returns the accepted entries in their
 * original order as an already-computed Single.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.errors.ErrorMapper
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market

@Serializable
data class ApiOblevex(
        override val rank: Int?,
        @Serializable(with = InstantSerializer::class)
        @SerialName("date-from")
        override val fromDate: Instant?,
        @Serializable(with = InstantSerializer::class)
        @SerialName("date-to")
        override val toDate: Instant?,
        @SerialName("segment")
        override val segments: Set<String>?,
        val items: List<ApiNovelty>
) : ApiContentSegment<List<NoveltyItem>> {

    override fun transform(
            api: ApiService,
            sitePreferencesStorage: SitePreferencesRepository,
            accountManager: AccountPrefs,
            getPlacementRecommendationsUseCase: RecommendationsRepository,
            market: Market
    ): Single<List<NoveltyItem>> {
        return items
                .mapNotNull {
                    // An entry with a null or malformed URL is reported and mapped to null, which
                    // mapNotNull then drops.
                    if (it.isValid()) {
                        // isValid passed, so both URLs are non-null here.
                        NoveltyItem(it.image!!, it.link!!)
                    } else {
                        // The message joins segments with commas, or prints null when segments is
                        // null.
                        ErrorMapper.LOG.recordException(
                                IllegalStateException(
                                        "Novelty item invalid for segments: ${
                                            segments?.joinToString()
                                        } image: ${
                                            it.image
                                        } link: ${
                                            it.link
                                        }"
                                )
                        )
                        null
                    }
                }
                .let { Single.just(it) }
    }
}
