/*
 * A banner section body with its items and card id; isEmpty stays false.
 */
package pl.normerix.app.data.entities

data class HomepageBanner(
    val id: String,
    val items: List<HomepageBannerItem>,
    val cardId: String
) : HomePageContentBody
