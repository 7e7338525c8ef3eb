/*
 * Holds a banner's text, its link and optional colour strings for light and dark themes, as one
 * kind of home page content body.
 */
package pl.normerix.app.data.entities

data class MobileTopBanner(
    val text: String,
    val foregroundColor: String?,
    val foregroundColorDark: String?,
    val backgroundColor: String?,
    val backgroundColorDark: String?,
    val link: String,
) : HomePageContentBody
