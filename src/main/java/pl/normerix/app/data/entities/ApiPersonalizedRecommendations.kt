/*
 * Turns a deserialized personalized-recommendations content segment into a
 * PersonalizedRecommendations model for the current customer. The transform method prepares two
 * sources: placement "buy it again" items, and a chain that fetches the customer record and site
 * preferences together, then loads product details for the customer's personalized ids. Login
 * state is read from the account prefs when the returned Single is subscribed. In the logged-in
 * path, any error yields the empty-titled, empty-product fallback.
 */
package pl.normerix.app.data.entities

import api2.ApiService
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.market.Market

@Serializable
data class ApiPersonalizedRecommendations(
    val title: String,
    override val rank: Int?,
    @SerialName("date-from")
    @Serializable(with = InstantSerializer::class)
    override val fromDate: Instant?,
    @SerialName("date-to")
    @Serializable(with = InstantSerializer::class)
    override val toDate: Instant?,
    @SerialName("segment")
    override val segments: Set<String>?,
) : ApiContentSegment<PersonalizedRecommendations> {

    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market
    ): Single<PersonalizedRecommendations> {
        // Requests every expand option the enum declares, passed as ids to the details call.
        val expandOptions = ApiProductsDetailsExpandOption.values().map { it.id() }
        val fallbackData = PersonalizedRecommendations(
            title = "",
            products = listOf()
        )
        val buyItAgainItems = getPlacementRecommendationsUseCase.loadBuyItAgainRecommendations()
        val fullObservable = Singles.zip(
            Single.fromCallable {
                // A null customer here, or a null personalized list below, throws inside the
                // chain, and the outer onErrorReturnItem turns that into the fallback.
                accountManager.customer!!
            }.flatMap {
                api.getCustomer(it.customerId)
            },
            sitePreferencesStorage.getPreferences()
        ).flatMap { pair ->
            api.getProductsDetails(
                pair.first.personalizedRecommendations!!, expandOptions
            ).map {
                // Login state is read again at this point to set the guest flag.
                it.toProductsDetails(
                    pair.second.maximumOrderableQuantityInt(),
                    accountManager.customer == null,
                    pair.second.retailPriceDisplayFlag ?: false,
                    market
                )
            }.map {
                // Filtering runs before take, so up to five available products are kept; for
                // example, eight ids with three unavailable give five.
                it.filter { it.isAvailable }
            }.map {
                it.take(5)
            }
        }.subscribeOn(Schedulers.io())
        // Guests get the empty segment; otherwise placement items are preferred and the
        // customer's personalized list is used only when there are none.
        return Single.fromCallable {
            // Evaluated on each subscription, so one returned Single reflects login changes
            // between subscriptions.
            accountManager.customer == null
        }.flatMap<PersonalizedRecommendations> { isNotLoggedIn ->
            if (isNotLoggedIn) Single.just(fallbackData)
            else {
                buyItAgainItems.flatMap {
                    // A non-empty placement list skips the customer, preferences and details
                    // requests entirely.
                    if (it.isEmpty()) fullObservable
                    else Single.just(it)
                }.map { recommendations ->
                    PersonalizedRecommendations(
                        title = title,
                        products = recommendations,
                    )
                }.onErrorReturnItem(fallbackData)
            }
        }
    }
}
