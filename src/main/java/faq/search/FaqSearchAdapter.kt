/*
 * Shows FAQ search results as a list with a header row above the articles, highlighting the search
 * query in each article name. Each item's class picks its view holder through the delegates list.
 * setResultsWithHeader stores the query and puts the header first, while setItems clears the
 * query. Clicking an article row passes its FaqArticle to selectedAction.
 */
package faq.search

import spans.SpannableBuilder
import spans.TextStyles
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import androidx.core.content.ContextCompat
import pl.normerix.app.R
import pl.normerix.app.data.entities.FaqArticle
import pl.normerix.app.data.entities.FaqArticleHeader
import pl.normerix.app.databinding.ItemFaqArticleBinding
import pl.normerix.app.databinding.ItemFaqArticleHeaderBinding

class FaqSearchAdapter(private val selectedAction: (FaqArticle) -> Unit) : TypedListAdapter() {

  /**
   * Only setResultsWithHeader sets this, and setItems resets it to null. A null query is
   * highlighted as an empty string.
   */
  private var query: String? = null

  inner class HeaderViewHolder(binding: ItemFaqArticleHeaderBinding) :
    BaseViewHolder(binding) {
    override fun bindData(item: Any) {
      bindHeader(item as FaqArticleHeader)
    }

    protected fun bindHeader(item: FaqArticleHeader) {
      // The header has no data to bind
    }
  }

  inner class ArticleViewHolder(binding: ItemFaqArticleBinding) : BaseViewHolder(binding) {
    protected fun bindArticle(item: FaqArticle) {
      with((getBinding() as ItemFaqArticleBinding).text) {
        text = SpannableBuilder()
          .append(item.name)
          .highlight(
            query.orEmpty(),
            TextStyles.foregroundColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary)),
          )
      }
    }

    init {
      // The listener is set once but reads the holder's item when clicked, so it acts on whichever
      // article is bound at that moment.
      itemView.setOnClickListener { selectedAction(item as FaqArticle) }
    }

    override fun bindData(item: Any) {
      bindArticle(item as FaqArticle)
    }
  }

  private val delegates: List<ItemType<*>> = listOf(
    ItemType(
      FaqArticleHeader::class,
      ItemFaqArticleHeaderBinding::inflate,
      ::HeaderViewHolder
    ),
    ItemType(
      FaqArticle::class,
      ItemFaqArticleBinding::inflate,
      ::ArticleViewHolder
    )
  )

  override fun getItemTypes() = delegates

  override fun setItems(data: List<Any>) {
    query = null
    super.setItems(data)
  }

  fun setResultsWithHeader(
    query: String,
    data: List<FaqArticle>
  ) {
    this.query = query
    // This calls super.setItems instead of the override, so the query stored just above is not
    // cleared. The header is always at position 0.
    super.setItems(listOf(FaqArticleHeader) + data)
  }
}
