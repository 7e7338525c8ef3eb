/*
 * Turns raw content records, whose body is a JSON string, into typed segments, lists and single
 * objects for the home page and other screens. Nearly every public method passes the body through
 * parseJsonListOrObject, which accepts either a JSON array or one bare object, and then picks the
 * whole list, its first element, or wraps it with the record's id and name. Decoding uses the
 * serializers module of the injected JsonConfig. Failures become null (or an empty or partial
 * result) after being passed to ErrorMapper, except where a name is force-unwrapped.
 */
package pl.normerix.app.data.entities.contents

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer
import app.errors.ErrorMapper
import app.ui.extensions.JsonConfig
import pl.normerix.app.data.entities.ApiBestsellers
import pl.normerix.app.data.entities.ApiCarouselBanner
import pl.normerix.app.data.entities.ApiContent
import pl.normerix.app.data.entities.ApiContentSegment
import pl.normerix.app.data.entities.ApiContentSegments
import pl.normerix.app.data.entities.ApiMivoNexList
import pl.normerix.app.data.entities.ApiFeaturedBrands
import pl.normerix.app.data.entities.ApiFeaturedCategories
import pl.normerix.app.data.entities.ApiFeaturedProducts
import pl.normerix.app.data.entities.ApiFeaturedPromo
import pl.normerix.app.data.entities.ApiHomepageBanner
import pl.normerix.app.data.entities.ApiInspirations
import pl.normerix.app.data.entities.ApiMobilePaper
import pl.normerix.app.data.entities.ApiMobileQuiz
import pl.normerix.app.data.entities.ApiMobileScratch
import pl.normerix.app.data.entities.ApiMobileTopBanner
import pl.normerix.app.data.entities.ApiZenvaRaBenefit
import pl.normerix.app.data.entities.ApiOblevex
import pl.normerix.app.data.entities.ApiWeltaBexInformation
import pl.normerix.app.data.entities.ApiPersonalizedRecommendations
import pl.normerix.app.data.entities.ApiProductsPromotion
import pl.normerix.app.data.entities.ApiRecommendedProductsContent
import pl.normerix.app.data.entities.ApiSpecialFeaturedProducts
import pl.normerix.app.data.entities.Bestsellers
import pl.normerix.app.data.entities.ConfigContent
import pl.normerix.app.data.entities.DMAContent
import pl.normerix.app.data.entities.MivoNexItem
import pl.normerix.app.data.entities.HomePageContentBody
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.NoveltyItem
import pl.normerix.app.data.entities.PlpContent
import pl.normerix.app.data.entities.PlpItem
import pl.normerix.app.data.entities.ShipmentBanner
import pl.normerix.app.data.entities.quiz.ApiMobileQuiz4
import pl.normerix.app.data.entities.toHomePageContentId

/**
 * Holds no state besides the JsonConfig, and every decode reads jsonParser.json again at call
 * time.
 */
class ApiContentMapper(
    private val jsonParser: JsonConfig,
) {

    /**
     * Returns null when the body is null, when the id maps to a type with no parser, or when the
     * body decodes in neither form. The record's id is used as the key that selects the body type.
     */
    fun toApiHomePageContentSegments(content: ApiContent): ApiContentSegments<out HomePageContentBody>? {
        return content.body
            ?.let { getHomePageContentSegments(it, content.id) }
            ?.let { ApiContentSegments(content.id, content.name, it) }
    }

    /**
     * The body is decoded as strings, so a body of ["a","b"] gives [a, b] and a bare JSON string
     * "a" gives [a].
     */
    fun toApiHomePageContentOrder(content: ApiContent): List<String>? {
        return content.body?.let { parseJsonListOrObject<String>(it) }
    }

    /**
     * The branches produce lists of different element types, so the result is cast to the shared
     * segment type.
     */
    private fun getHomePageContentSegments(jsonString: String?, key: String): List<ApiContentSegment<out HomePageContentBody>>? {
        @Suppress("USELESS_CAST")
        return when (key.toHomePageContentId()) {
            HomePageContentId.HOMEPAGE_BANNER -> parseJsonListOrObject<ApiHomepageBanner>(jsonString)
            HomePageContentId.FEATURED_CATEGORIES -> parseJsonListOrObject<ApiFeaturedCategories>(jsonString)
            HomePageContentId.FEATURED_PRODUCTS -> parseJsonListOrObject<ApiFeaturedProducts>(jsonString)
            HomePageContentId.FEATURED_BRANDS -> parseJsonListOrObject<ApiFeaturedBrands>(jsonString)
            HomePageContentId.INSPIRATIONS -> parseJsonListOrObject<ApiInspirations>(jsonString)
            HomePageContentId.PRODUCTS_PROMOTION -> parseJsonListOrObject<ApiProductsPromotion>(jsonString)
            HomePageContentId.PERSONALIZED_RECOMMENDATIONS -> parseJsonListOrObject<ApiPersonalizedRecommendations>(jsonString)
            HomePageContentId.FEATURED_PROMO -> parseJsonListOrObject<ApiFeaturedPromo>(jsonString)
            HomePageContentId.TOP_BANNER -> parseJsonListOrObject<ApiMobileTopBanner>(jsonString)
            HomePageContentId.CAROUSEL_BANNER -> parseJsonListOrObject<ApiCarouselBanner>(jsonString)
            HomePageContentId.SPECIAL_FEATURED_PRODUCTS_1,
            HomePageContentId.SPECIAL_FEATURED_PRODUCTS_2,
            HomePageContentId.SPECIAL_FEATURED_PRODUCTS_3 -> parseJsonListOrObject<ApiSpecialFeaturedProducts>(jsonString)
            HomePageContentId.MOBILE_PAPER -> parseJsonListOrObject<ApiMobilePaper>(jsonString)
            HomePageContentId.MOBILE_QUIZ -> parseJsonListOrObject<ApiMobileQuiz>(jsonString)
            HomePageContentId.MOBILE_SCRATCH -> parseJsonListOrObject<ApiMobileScratch>(jsonString)
            HomePageContentId.MOBILE_QUIZ_V4_DAILY,
            HomePageContentId.MOBILE_QUIZ_V4_WEEKLY,
            HomePageContentId.MOBILE_QUIZ_V4_FINAL -> parseJsonListOrObject<ApiMobileQuiz4>(jsonString)
            // These ids get no parsing, so toApiHomePageContentSegments returns null for them.
            HomePageContentId.RECENTLY_VIEWED,
            HomePageContentId.UNKNOWN -> null
        } as List<ApiContentSegment<out HomePageContentBody>>?
    }

    // Parses a JSON array; if that fails, parses a single object and wraps it in a list.
    // Both errors are logged only when neither form can be parsed.
    private inline fun <reified T> parseJsonListOrObject(jsonString: String?): List<T>? {
        // A null body makes the !! throw inside runCatching, and the fallback's ?.let then returns
        // null without recording anything.
        return runCatching {
            val json = jsonParser.json
            json.decodeFromString(ListSerializer(json.serializersModule.serializer<T>()), jsonString!!)
        }.getOrElse { listError ->
            jsonString?.let { body ->
                runCatching {
                    val json = jsonParser.json
                    json.decodeFromString(json.serializersModule.serializer<T>(), body)
                }.onFailure { objectError ->
                    ErrorMapper.recordException(listError)
                    ErrorMapper.recordException(objectError)
                }.getOrNull()
            }?.asList()
        }
    }

    /**
     * If decoding succeeds but the record's name is null, the !! throws a NullPointerException
     * that is not caught here.
     */
    fun toApiOblevexContentSegments(content: ApiContent): ApiContentSegments<List<NoveltyItem>>? {
        return content.body
            ?.let { parseJsonListOrObject<ApiOblevex>(it) }
            ?.let { ApiContentSegments(content.id, content.name!!, it) }
    }

    /**
     * Same rule as oblevex: a decoded body with a null name throws.
     */
    fun toApiBestsellersContentSegments(content: ApiContent): ApiContentSegments<out Bestsellers>? {
        return content.body
            ?.let { parseJsonListOrObject<ApiBestsellers>(it) }
            ?.let { ApiContentSegments(content.id, content.name!!, it) }
    }

    /**
     * A body holding an array yields its first element, and an empty array [] yields null.
     */
    fun toDMAContent(content: ApiContent): DMAContent? {
        return content.body
            ?.let { body -> parseJsonListOrObject<DMAContent>(body) }
            ?.firstOrNull()
    }

    fun toWeltaBexDescriptions(content: ApiContent): ApiWeltaBexInformation? {
        return content.body
            ?.let { body -> parseJsonListOrObject<ApiWeltaBexInformation>(body) }
            ?.firstOrNull()
    }

    /**
     * Unlike the neighbouring methods, the whole decoded list is returned, not its first element.
     */
    fun toZenvaRaBenefits(content: ApiContent): List<ApiZenvaRaBenefit>? {
        return content.body
            ?.let { parseJsonListOrObject<ApiZenvaRaBenefit>(it) }
    }

    fun toShipmentBanner(content: ApiContent): ShipmentBanner? {
        return content.body
            ?.let { parseJsonListOrObject<ShipmentBanner>(it) }
            ?.firstOrNull()
    }

    /**
     * Follows the same pattern as the oblevex and bestsellers mappers, including the throw on a
     * null name after a successful decode.
     */
    fun toApiMivoNex(content: ApiContent): ApiContentSegments<List<MivoNexItem>>? {
        return content.body
            ?.let { parseJsonListOrObject<ApiMivoNexList>(it) }
            ?.let { ApiContentSegments(content.id, content.name!!, it) }
    }

    /**
     * Always returns a PlpContent. plps is null when the body is null or unreadable in both forms,
     * so callers see the id even without items.
     */
    fun toPlpContent(content: ApiContent): PlpContent {
        return PlpContent(
            id = content.id,
            plps = content.body?.let { body -> parseJsonListOrObject<PlpItem>(body) },
        )
    }

    /**
     * Decodes only a single object, with no array fallback, so a body wrapped in [ ] fails and
     * returns null. A null body gives null without recording an error.
     */
    fun toConfigContent(content: ApiContent): ConfigContent? {
        return runCatching {
            content.body?.let {
                val json = jsonParser.json
                json.decodeFromString(json.serializersModule.serializer<ConfigContent>(), it)
            }
        }
            .getOrElse {
                // A failure is recorded once here, while parseJsonListOrObject records two errors.
                ErrorMapper.recordException(it)
                null
            }
    }

    /**
     * Never returns null. A null body, an undecodable body, an empty array or a null items field
     * all give an empty list, and only the first element's items are used, so items in later
     * elements are dropped.
     */
    fun toRecommendedItems(content: ApiContent): List<String> {
        return content.body
            ?.let { parseJsonListOrObject<ApiRecommendedProductsContent>(it) }
            ?.firstOrNull()
            ?.items
            .orEmpty()
    }

    /**
     * Turns the single decoded object from the fallback branch into a one-element list, so both
     * parsing forms return the same type.
     */
    private fun <T : Any> T.asList(): List<T> {
        return listOf(this)
    }
}
