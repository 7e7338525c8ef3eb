/*
 * Deserializes product attributes whose text fields mostly arrive as string lists, then exposes
 * computed accessors that take the first element and convert it, giving null when the list is
 * missing, empty or unparsable.
 */
package pl.normerix.app.data.entities.lbx

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.normerix.app.data.entities.ApiCurrency

@Serializable
data class ApiLBXAttributes(
    val name: List<String>?,
    @SerialName("ShortDescription")
    val shortDescription: List<String>?,

    @SerialName("TrustmateAverageGrade")
    val trustmateAverageGrade: List<String>?,
    @SerialName("TrustmateReviewsCount")
    val trustmateReviewsCount: List<String>?,
    val currency: List<String>?,
    @SerialName("image_link")
    val imageLink: String?,
    @SerialName("title.untouched")
    val titleUntouched: String?,
    val title: String?,
    val ancestors: List<ApiLBXAncestor>?,
    val price: String?,

) {
    /**
     * A first element like "4.5" becomes 4.5f, while "abc" yields null.
     */
    val lbxTrustmateAverageGrade: Float?
        get() = trustmateAverageGrade?.firstOrNull()?.toFloatOrNull()

    val lbxTrustmateReviewsCount: Int?
        get() = trustmateReviewsCount?.firstOrNull()?.toIntOrNull()

    val lbxName: String?
        get() = name?.firstOrNull()

    val lbxShortDescription: String?
        get() = shortDescription?.firstOrNull()

    val lbxCurrency: ApiCurrency?
        get() = currency?.firstOrNull()?.let {
            try {
                // The code must match an ApiCurrency constant name exactly, or the caught
                // exception turns it into null.
                ApiCurrency.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

    /**
     * No link gives null rather than an empty list.
     */
    val lbxImages: List<String>?
        get() = imageLink?.let {
            listOf(it)
        }
}
