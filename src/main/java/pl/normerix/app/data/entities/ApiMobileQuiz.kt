/*
 * Deserializes a mobile quiz entry from JSON, mapping hyphenated keys such as date-from to typed
 * fields, and turns it into a dashboard scratch item. The conversion lazily builds an encrypted
 * loyalty-card link inside a Single, then passes it to toMobileQuiz with the standard scratch
 * type.
 */
package pl.normerix.app.data.entities

import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import app.recommendations.RecommendationsRepository
import app.serializers.InstantSerializer
import api2.ApiService
import crypto.DesEncryptor
import config.SecretProvider
import io.reactivex.rxjava3.core.Single
import keys.KeyDerivation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.threeten.bp.Instant
import pl.normerix.app.data.entities.quiz.DashboardScratchItem
import pl.normerix.app.data.entities.quiz.ScratchType
import pl.normerix.app.data.entities.quiz.toMobileQuiz
import pl.normerix.app.data.market.Market

/**
 * Both dates are parsed through InstantSerializer, and the colour image, product, rank, dates and
 * segments may be null.
 */
@Serializable
data class ApiMobileQuiz(
    val id: String,
    @SerialName("image-url") val imageUrl: String,
    @SerialName("color-image-url") val colorImageUrl: String?,
    val product: String?,
    val link: String,
    override val rank: Int?,
    @SerialName("date-from")
    @Serializable(InstantSerializer::class)
    override val fromDate: Instant?,
    @SerialName("date-to")
    @Serializable(InstantSerializer::class)
    override val toDate: Instant?,
    @SerialName("segment") override val segments: Set<String>?,
) : ApiContentSegment<DashboardScratchItem> {

    /**
     * The callable runs only on subscription, and any exception while deriving the key or
     * encrypting is replaced with an empty link, so an item is still emitted.
     */
    override fun transform(
        api: ApiService,
        sitePreferencesStorage: SitePreferencesRepository,
        accountManager: AccountPrefs,
        getPlacementRecommendationsUseCase: RecommendationsRepository,
        market: Market
    ): Single<DashboardScratchItem> = Single.fromCallable {
        // The first eight characters of the derived value serve as the encryption key
        val encryptionKey = KeyDerivation.derive(SecretProvider.getSecret()).take(8)
        // A missing customer makes the template read LoyaltyCardId=null rather than throwing.
        DesEncryptor.encrypt("LoyaltyCardId=${accountManager.customer?.cardId}", encryptionKey)
    }.onErrorReturnItem("").map { link ->
        toMobileQuiz(link, ScratchType.STANDARD)
    }
}
