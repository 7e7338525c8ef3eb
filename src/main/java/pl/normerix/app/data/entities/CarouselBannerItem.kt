/*
 * One carousel entry with an image URL, a link and an optional title.
 */
package pl.normerix.app.data.entities

data class CarouselBannerItem(
    val imageUrl: String,
    val link: String,
    val title: String?,
)
