/*
 * Novelty entry pairing a nullable image URL, read from image_url, with a nullable link.
 */
package pl.normerix.app.data.entities

import android.webkit.URLUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiNovelty(
        @SerialName("image_url")
        val image: String?,
        val link: String?
) {
    fun isValid(): Boolean {
        // Both must pass URLUtil.isValidUrl, which rejects null.
        return URLUtil.isValidUrl(image) && URLUtil.isValidUrl(link)
    }
}
