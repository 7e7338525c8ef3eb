/*
 * Maps a top-banner JSON payload, with separate light and dark-mode colors, onto a
 * MobileTopBanner. Rank, date range and segments satisfy ApiContentSegment but are not copied into
 * the banner, and transform makes no service calls.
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
 * Text and link have no defaults, so a payload missing either fails to decode, while each color
 * may be absent or null; hyphenated keys map through SerialName and dates through
 * InstantSerializer.
 */
@Serializable
data class ApiMobileTopBanner(
    val text: String,
    @SerialName("foreground-color") val foregroundColor: String?,
    @SerialName("foreground-color-darkmode") val foregroundColorDark: String?,
    @SerialName("background-color") val backgroundColor: String?,
    @SerialName("background-color-darkmode") val backgroundColorDark: String?,
    val link: String,
    override val rank: Int?,
    @SerialName("date-from") @Serializable(with = InstantSerializer::class) override val fromDate: Instant?,
    @SerialName("date-to") @Serializable(with = InstantSerializer::class) override val toDate: Instant?,
    @SerialName("segment") override val segments: Set<String>?
) : ApiContentSegment<MobileTopBanner> {
    /**
     * All five parameters go unused here.
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market
    ): Single<MobileTopBanner> {
        // Single.just emits the banner at once on subscription, passing null colors through as
        // they are.
        return Single.just(
            MobileTopBanner(
                text = text,
                foregroundColor = foregroundColor,
                foregroundColorDark = foregroundColorDark,
                backgroundColor = backgroundColor,
                backgroundColorDark = backgroundColorDark,
                link = link
            )
        )
    }
}
