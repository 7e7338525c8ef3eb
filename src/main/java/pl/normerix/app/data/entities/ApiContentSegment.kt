/*
 * Contract for a segment that produces its content of type T asynchronously.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import pl.normerix.app.data.market.Market
import app.recommendations.RecommendationsRepository

interface ApiContentSegment<out T : Any> : ApiSegmentable {

    /**
     * Returns an RxJava Single that emits one value or an error, built from the services and
     * market passed in.
     */
    fun transform(
        apiService: ApiService,
        sitePreferencesRepository: SitePreferencesRepository,
        accountPrefs: AccountPrefs,
        recommendationsRepository: RecommendationsRepository,
        market: Market,
    ): Single<out T>
}
