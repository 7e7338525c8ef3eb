/*
 * Fills an inspirations section: the first item becomes a large clickable image, and the rest go
 * into a list. Each click opens the article through the caller's web-view action. Before the
 * article opens, a list click is also passed to the tracking action with the section title and the
 * item's position in the list. The show-all button opens the more-articles address with an empty
 * title.
 */
package pl.normerix.app.presentation.common.components.sections

import adapters.InspirationsAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.loadImageUrl
import functions.TriFunction
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.InspirationItem
import pl.normerix.app.data.entities.Inspirations
import pl.normerix.app.databinding.SectionInspirationsBinding

class SectionInspirations(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val binding = SectionInspirationsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindInspirations(
        inspirations: Inspirations,
        openWebViewAction: TriFunction<HomePageContentId, String, String, Unit>,
        trackArticleClick: TriFunction<InspirationItem, String, Int, Unit>
    ) {
        setSectionTitle(inspirations.title)

        // first throws on an empty item list, so the section needs at least one inspiration. With
        // five items, item 0 is featured and the remaining four fill the list.
        val featuredItem = inspirations.items.first()
        val listItems = inspirations.items.drop(1)

        bindFeaturedInspiration(featuredItem, openWebViewAction)
        bindInspirationList(
            listItems,
            inspirations.title,
            openWebViewAction,
            trackArticleClick
        )

        binding.showAllButton.setOnClickListener {
            openWebViewAction.invoke(
                HomePageContentId.INSPIRATIONS,
                "",
                inspirations.getMoreArticlesUrl(context)
            )
        }
    }

    private fun setSectionTitle(title: String) {
        binding.header.setHeaderText(title)
    }

    private fun bindFeaturedInspiration(
        item: InspirationItem,
        openWebViewAction: TriFunction<HomePageContentId, String, String, Unit>
    ) {
        binding.featuredInspirationImage.loadImageUrl(item.imageUrl)
        binding.featuredInspirationImage.setOnClickListener {
            openInspirationArticle(openWebViewAction, item)
        }
    }

    private fun openInspirationArticle(
        openWebViewAction: TriFunction<HomePageContentId, String, String, Unit>,
        item: InspirationItem
    ) {
        openWebViewAction.invoke(
            HomePageContentId.INSPIRATIONS,
            item.title,
            item.articleUrl
        )
    }

    private fun bindInspirationList(
        list: List<InspirationItem>,
        title: String,
        openWebViewAction: TriFunction<HomePageContentId, String, String, Unit>,
        trackArticleClick: TriFunction<InspirationItem, String, Int, Unit>
    ) {
        // The click lambda captures this same list, so the positions reported to tracking are
        // counted in it and not in inspirations.items.
        val adapter = InspirationsAdapter { item ->
            onInspirationClicked(trackArticleClick, title, list, openWebViewAction, item)
        }
        binding.list.adapter = adapter
        adapter.setItems(list)
    }

    private fun onInspirationClicked(
        trackArticleClick: TriFunction<InspirationItem, String, Int, Unit>,
        title: String,
        list: List<InspirationItem>,
        openWebViewAction: TriFunction<HomePageContentId, String, String, Unit>,
        item: InspirationItem
    ) {
        with(item) {
            // indexOf counts within the list after the featured item was dropped, so the first
            // list entry reports 0 although it is the second inspiration. Equal items report the
            // index of the first match.
            trackArticleClick.invoke(item, title, list.indexOf(item))
            // Inside with(item), articleUrl resolves to the item's own property. Tracking always
            // runs before the article opens.
            openWebViewAction.invoke(HomePageContentId.INSPIRATIONS, item.title, articleUrl)
        }
    }
}
