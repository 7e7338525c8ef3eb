package pl.normerix.app.data.entities

import app.ui.extensions.JsonConfig
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import org.threeten.bp.DayOfWeek

fun ApiStoresResponse.toStores(jsonParser: JsonConfig): List<Store> = data.orEmpty().map { it.toStore(jsonParser) }

fun ApiStore.toStore(jsonParser: JsonConfig) = Store(
    id = id,
    name = name,
    coordinates = Coordinates(latitude, longitude),
    address = StoreAddress(address1.orEmpty(), address2, city.orEmpty(), postalCode.orEmpty()),
    storeHours = storeHours,
    fulfilmentData = fulfilmentData?.let { StoreFulfilmentData(it.badgeText, it.leadTimeText, it.isFulfilmentQualified) },
    countryCode = countryCode,
    storeOpeningHours = storeOperatingHours?.toStoreOpeningHours(jsonParser),
)

/**
 * The operating hours come as a JSON object of day name to hours ({"monday": {...}} or {"mon": ...});
 * days the app can't name are kept in the short map only. Hours that can't be read give null.
 */
private fun String.toStoreOpeningHours(jsonParser: JsonConfig): StoreOpeningHours? = runCatching {
    val byName = jsonParser.json.decodeFromString(MapSerializer(String.serializer(), OpeningHoursRange.serializer().nullable), this)
    val byDay = byName.entries.mapNotNull { (name, hours) ->
        val day = DayOfWeek.entries.firstOrNull { name.length >= 3 && it.name.startsWith(name.uppercase().take(3)) }
        if (day != null && hours != null) day to hours else null
    }.toMap()
    StoreOpeningHours(byDay, byName)
}.getOrNull()

/** A promotion without a callout is named by its id. */
fun ApiPromotion.toShopPromotion() = ShopPromotion(id, calloutMsg ?: id, image)

fun ApiPromotionResult.toShopPromotions(): List<ShopPromotion> = data.map { it.toShopPromotion() }

/** The promotion a product takes part in, as the product list opens it. */
fun ProductPromotion.toShopPromotion() = ShopPromotion(promotionId, calloutMsg ?: promotionId, null)

/** The ids of the products a search found, in its order; none when it found nothing. */
fun ApiShopProductsResponse.toShopProductsIds(): List<String> = hits.orEmpty().map { it.id }

/** The search's product rows: the header, then one row a product. */
fun List<ProductDetails>.toSearchProductContent(): List<SearchProductResult> =
    listOf(SearchProductHeader) + map { SearchProductContent(it) }
