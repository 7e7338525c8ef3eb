/*
 * Home page content holding a titled item list, empty when the list is.
 */
package pl.normerix.app.data.entities

import android.content.Context
import pl.normerix.app.R

data class Inspirations(
    val title: String,
    val items: List<InspirationItem>
) : HomePageContentBody {

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * Returns a fixed string resource, independent of title or items.
     */
    fun getMoreArticlesUrl(context: Context): String =
        context.getString(R.string.inspiration_url_template)
}
