/*
 * Turns one market's remote config string into an ABTestingConfig inside a Single. The config is
 * read and parsed only when the Single is subscribed, not when getConfig is called. Missing scalar
 * fields fall back to empty text or false, and missing placements fall back to a default
 * ABTestPlacementConfig. Malformed JSON, or a value of the wrong JSON shape, ends the Single with
 * an error.
 */
package abtesting

import app.ui.extensions.JsonConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import pl.normerix.app.data.entities.ABTestPlacementConfig
import pl.normerix.app.data.entities.ABTestingConfig
import pl.normerix.app.data.market.Market

/**
 * The recommendation engine's settings for a market, from the remote config value
 * "ab_testing_<market>": a JSON object keyed by ABTestingConfig's field names, each placement an
 * object with "placement" and "filter". A market without a value fails the Single.
 */
class GetABTestingConfigUseCase(
    private val firebase: FirebaseRemoteConfig,
    private val jsonConfig: JsonConfig,
) {
    /**
     * Lets the use case be called as useCase(market); it returns the same Single as getConfig.
     */
    operator fun invoke(market: Market): Single<ABTestingConfig> = getConfig(market)

    fun getConfig(market: Market): Single<ABTestingConfig> = Single.fromCallable {
        // Kotlin's lowercase is locale-independent, so a market named PL reads ab_testing_pl; a
        // value that is not a JSON object throws here and errors the Single.
        val config = jsonConfig.json.parseToJsonElement(firebase.getString("ab_testing_${market.name.lowercase()}")).jsonObject
        ABTestingConfig(
            key = config.text("key"),
            keyId = config.text("keyId"),
            iss = config.text("iss"),
            writeKey = config.text("writeKey"),
            writeKeyId = config.text("writeKeyId"),
            writeIss = config.text("writeIss"),
            recommendationsEnabled = config["recommendationsEnabled"]?.jsonPrimitive?.booleanOrNull ?: false,
            homePagePlacement = config.placement("homePagePlacement"),
            cartPlacement = config.placement("cartPlacement"),
            wishlistPlacement = config.placement("wishlistPlacement"),
            addedToCartPlacement = config.placement("addedToCartPlacement"),
            productDetailsPlacement = config.placement("productDetailsPlacement"),
            buyItAgainPlacement = config.placement("buyItAgainPlacement"),
            promoOfTheDayPlacement = config.placement("promoOfTheDayPlacement"),
        )
    }

    /**
     * A missing key gives empty text, but a present key holding an object or array throws from
     * jsonPrimitive.
     */
    private fun JsonObject.text(name: String) = get(name)?.jsonPrimitive?.content ?: ""

    private fun JsonObject.placement(name: String) =
        get(name)?.jsonObject?.let { ABTestPlacementConfig(it.text("placement"), it.text("filter")) } ?: ABTestPlacementConfig()
}
