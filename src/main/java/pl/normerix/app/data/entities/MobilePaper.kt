/*
 * Home page content body made of mobile paper items, empty when it has none.
 */
package pl.normerix.app.data.entities

data class MobilePaper(

        val items: List<MobilePaperItem>
) : HomePageContentBody {

        override fun isEmpty(): Boolean = items.isEmpty()
}
