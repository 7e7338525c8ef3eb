/*
 * Holds a description and an optional link, each given either as a literal string or as a string
 * resource. Each getter prefers the literal and falls back to resolving the resource.
 */
package pl.normerix.app.data.entities

import android.content.Context
import androidx.annotation.StringRes

data class WeltaBexDescription(
    @field:StringRes val descriptionRes: Int? = null,
    @field:StringRes val linkTextRes: Int? = null,
    @field:StringRes val linkUrlRes: Int? = null,
    val description: String? = null,
    val linkText: String? = null,
    val linkUrl: String? = null
) {

    /**
     * Returns an empty string when both description and descriptionRes are null, while the link
     * getters return null in that case.
     */
    fun getName(context: Context) = description ?: descriptionRes?.let(context::getString).orEmpty()

    fun getLinkText(context: Context) =
        linkText ?: linkTextRes?.let(context::getString)

    fun getLinkUrl(context: Context) =
        linkUrl ?: linkUrlRes?.let(context::getString)
}
