/*
 * Keeps the optional top banner apart from the ordered list of remaining home sections.
 */
package pl.normerix.app.data.entities

data class HomePageContents(
    val topBanner: MobileTopBanner?,
    val homeListItems: List<HomePageContent>
)
