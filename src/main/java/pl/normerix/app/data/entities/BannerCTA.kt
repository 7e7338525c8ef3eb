/*
 * Home page banner content with a title, a button label and a link.
 */
package pl.normerix.app.data.entities

data class BannerCTA(
    val id: String,
    val title: String,
    val buttonTitle: String,
    val link: String
) : HomePageContentBody
