/*
 * An image URL, optional Dimensions and the image's ActionButtonGroupB buttons.
 */
package app.messages

data class ImageTemplate(
    val url: String,
    val dimensions: Dimensions?,
    val buttons: List<ActionButtonGroupB>,
) {
    override fun toString(): String = "OnImageTemplate(url=$url, dimensions=$dimensions, buttons=$buttons)"
}
