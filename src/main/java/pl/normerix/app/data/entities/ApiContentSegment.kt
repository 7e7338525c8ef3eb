package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import api2.ApiService
import kb.q_2
import pl.normerix.app.data.market.Market
import app.recommendations.RecommendationsRepository

/**
 * out T lets a segment with a narrower body type stand where a wider one is expected.
 */
interface ApiContentSegment<out T> : ApiSegmentable {

    fun transform(
        apiService: ApiService,
        sitePreferencesRepository: SitePreferencesRepository,
        accountPrefs: AccountPrefs,
        recommendationsRepository: RecommendationsRepository,
        market: Market,
    ): q_2<out T>
}
