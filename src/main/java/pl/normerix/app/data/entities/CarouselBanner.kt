/*
 * A home page content body holding an identified, titled list of carousel items.
 */
package pl.normerix.app.data.entities

data class CarouselBanner(
    val id: String,
    val title: String,
    val items: List<CarouselBannerItem>,
) : HomePageContentBody
