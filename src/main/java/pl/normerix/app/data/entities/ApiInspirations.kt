/*
 * Holds an inspirations segment decoded from JSON, with a title and items plus the optional rank,
 * date window and segment tags from ApiContentSegment. It turns that segment into a domain
 * Inspirations by mapping each item through toInspirationItem and wrapping the result in a Single.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer

/**
 * The date bounds are read from the date-from and date-to keys through InstantSerializer, and the
 * tags come from the segment key.
 */
@Serializable
data class ApiInspirations(
        val title: String,
        val items: List<ApiInspirationItem>,

        override val rank: Int?,

        @Serializable(with = InstantSerializer::class)
        @SerialName("date-from")
        override val fromDate: Instant?,

        @Serializable(with = InstantSerializer::class)
        @SerialName("date-to")
        override val toDate: Instant?,

        @SerialName("segment")
        override val segments: Set<String>?
) : ApiContentSegment<Inspirations> {

    override fun transform(
            api: ApiService,
            sitePreferencesStorage: SitePreferencesRepository,
            accountManager: AccountPrefs,
            getPlacementRecommendationsUseCase: RecommendationsRepository,
            market: Market
    ): Single<Inspirations> {
        val items = items.map { inspirationItem -> inspirationItem.toInspirationItem() }
        // None of the transform parameters are used, so this Single emits at once with no network
        // or storage access.
        return Single.just(Inspirations(
                title = title,
                items = items
        ))
    }
}
