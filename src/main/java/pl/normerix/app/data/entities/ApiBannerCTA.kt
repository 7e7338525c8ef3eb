/*
 * JSON banner with a call-to-action button, read by Moshi from keys such as button_title,
 * date-from, date-to and segment, and turned into a BannerCTA through the ApiContentSegment
 * contract.
 */
package pl.normerix.app.data.entities

import api2.ApiService
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import com.squareup.moshi.Json
import io.reactivex.rxjava3.core.Single
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market

/**
 * rank, the date window and segments come from the interface; transform does not read them.
 */
data class ApiBannerCTA(
        val id: String,
        val title: String,
        @Json(name = "button_title") val buttonTitle: String,
        val link: String,
        override val rank: Int?,
        @Json(name = "date-from") override val fromDate: Instant?,
        @Json(name = "date-to") override val toDate: Instant?,
        @Json(name = "segment") override val segments: Set<String>?
) : ApiContentSegment<BannerCTA> {

    /**
     * Ignores all five collaborators and emits at once through Single.just, so no request is made.
     */
    override fun transform(
        apiService: ApiService,
        sitePreferencesRepository: SitePreferencesRepository,
        accountPrefs: AccountPrefs,
        recommendationsRepository: RecommendationsRepository,
        market: Market,
    ): Single<BannerCTA> {
        return Single.just(BannerCTA(id, title, buttonTitle, link))
    }
}
