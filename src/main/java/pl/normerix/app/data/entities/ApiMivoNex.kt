/*
 * Serializable image and link pair, with a check that both are well-formed URLs.
 */
package pl.normerix.app.data.entities

import android.webkit.URLUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiMivoNex(
    @SerialName("image_url") val image: String?,
    val link: String?,
) {
    /**
     * URLUtil.isValidUrl returns false for null, so true here means both fields are non-null.
     */
    fun isValid() = URLUtil.isValidUrl(image) && URLUtil.isValidUrl(link)
}
