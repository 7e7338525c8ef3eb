/*
 * Deserialized FAQ search page whose hits convert into FaqArticle values.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class ApiFaqSearchResponse(
    val start: Int?,
    val count: Int?,
    val total: Int?,
    val hits: List<ApiFaqSearchHit>?,
)

/**
 * Null hits yield an empty list; id, name and body are force-unwrapped after filtering.
 */
fun ApiFaqSearchResponse.toFaqArticles(): List<FaqArticle> =
    hits.orEmpty().filter { it.isValid }.map { FaqArticle(it.id!!, it.name!!, it.body!!, null) }
