/*
 * Deserializes a scratch-card quiz entry from JSON with kebab-case keys and turns it into a
 * DashboardScratchItem. Dates go through InstantSerializer. transform lazily builds an encrypted
 * loyalty-card parameter inside a Single and passes it to toMobileQuiz.
 */
package pl.normerix.app.data.entities.quiz

import api2.ApiService
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import crypto.DesEncryptor
import config.SecretProvider
import io.reactivex.rxjava3.core.Single
import keys.KeyDerivation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.ApiContentSegment
import pl.normerix.app.data.market.Market
import app.serializers.InstantSerializer

/**
 * When a key is missing from the JSON, only properties with defaults take them: size becomes
 * LARGE, segments becomes an empty set, and assetVariants, activePeriods and rank become null.
 */
@Serializable
data class ApiMobileQuiz4(
    val id: String,
    @Serializable(with = InstantSerializer::class) @SerialName("date-from") override val fromDate: Instant?,
    @Serializable(with = InstantSerializer::class) @SerialName("date-to") override val toDate: Instant?,
    val type: ApiQuiz4Type,
    val link: String,
    @SerialName("inactive-link") val inactiveLink: String,
    @SerialName("image-url") val imageUrl: String,
    val size: ApiQuiz4AssetSize? = ApiQuiz4AssetSize.LARGE,
    @SerialName("under-scratch-image-url") val underScratchImageUrl: String?,
    @SerialName("under-scratch-product-id") val underScratchProductId: String?,
    @SerialName("color-image-url") val colorImageUrl: String?,
    @SerialName("scratch-card-title") val scratchCardTitle: String?,
    @SerialName("scratch-card-infotip-link") val scratchCardInfotipLink: String?,
    @SerialName("scratch-card-description") val scratchCardDescription: String?,
    @SerialName("reward-description") val rewardDescription: String?,
    @SerialName("button-title") val buttonTitle: String?,
    @SerialName("cta-button-title") val ctaButtonTitle: String?,
    @SerialName("additional-info") val additionalInfo: String?,
    @SerialName("asset-variants") val assetVariants: List<ApiQuizAssetVariant>? = null,
    @SerialName("active-periods") val activePeriods: List<ApiQuizActivePeriod>? = null,
    @SerialName("segment") override val segments: Set<String>? = emptySet(),
    override val rank: Int? = null
) : ApiContentSegment<DashboardScratchItem> {

    // Nothing runs until the Single is subscribed, so key derivation and encryption happen on the
    // subscriber's thread or scheduler.
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market
    ): Single<DashboardScratchItem> {
        // Encrypted loyalty card parameter; an empty string is used when it cannot be built
        return Single.fromCallable {
            // take(8) keeps the first eight elements of the derived key, which matches the
            // eight-byte key length that DES uses.
            val encryptionKey = KeyDerivation.derive(SecretProvider.getSecret()).take(8)

            // The card id goes in through a string template, so a null customer or cardId puts the
            // literal text "null" into the plaintext.
            DesEncryptor.encrypt(
                input = "LoyaltyCardId=${accountManager.customer?.cardId}",
                key = encryptionKey
            )
        }.onErrorReturnItem("")
            .map { params -> toMobileQuiz(params) }
    }
}
