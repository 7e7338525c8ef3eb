/*
 * Models one inspiration entry for kotlinx.serialization.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both URLs must be non-null strings read from snake_case keys; title and category_title accept
 * null.
 */
@Serializable
data class ApiInspirationItem(
    val title: String?,
    @SerialName("category_title") val categoryTitle: String?,
    @SerialName("image_url") val imageUrl: String,
    @SerialName("article_url") val articleUrl: String
)
