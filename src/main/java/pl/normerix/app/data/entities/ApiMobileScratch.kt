/*
 * Holds one scratch-card entry decoded from JSON and turns it into a DashboardScratchItem for the
 * dashboard. The ApiContentSegment contract supplies the transform entry point. Of the services
 * passed to that entry point, only the account preferences reach the conversion.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import api2.ApiService
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.quiz.DashboardScratchItem
import pl.normerix.app.data.entities.quiz.toMobileScratch
import pl.normerix.app.data.market.Market
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer

/**
 * JSON keys mix hyphenated and underscored names, and productsList has no SerialName, so its key
 * is the property name itself. Dates are read through InstantSerializer.
 */
@Serializable
data class ApiMobileScratch(
    val id: String,
    @SerialName("image-url") val imageUrl: String,
    @SerialName("color-image-url") val colorImageUrl: String?,
    val link: String?,
    override val rank: Int?,
    @SerialName("date-from") @Serializable(with = InstantSerializer::class) override val fromDate: Instant?,
    @SerialName("date-to") @Serializable(with = InstantSerializer::class) override val toDate: Instant?,
    @SerialName("segment") override val segments: Set<String>?,
    @SerialName("scratch-card-title") val title: String,
    @SerialName("scratch-card-description") val scratchDescription: String,
    @SerialName("under-scratch-product-id") val productId: String?,
    @SerialName("under-scratch-image-url") val underScratchImageUrl: String?,
    @SerialName("reward-description") val rewardDescription: String,
    @SerialName("fallback-reward-description") val fallbackRewardDescription: String,
    @SerialName("button-title") val buttonTitle: String,
    @SerialName("coupon_code") val couponCode: String?,
    @SerialName("additional_info") val additionalInfo: String?,
    val productsList: List<ApiMobileScratchProduct>?,
) : ApiContentSegment<DashboardScratchItem> {

    /**
     * Single.fromCallable defers toMobileScratch until subscription, so the conversion runs on the
     * subscriber's scheduler. Anything it throws arrives as onError rather than escaping this
     * call.
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market
    ): Single<DashboardScratchItem> =
        Single.fromCallable { toMobileScratch(accountManager) }
}
