/*
 * Shows a FAQ category as a list of section headers, article rows and a contact section, choosing
 * each row's kind by the item's class through the itemTypes table returned from getItemTypes. Each
 * ItemType pairs a data class with its binding inflater and a view holder constructor. Each inner
 * holder casts the bound data to its class and fills its view. Article clicks and the contact
 * button report out through the two constructor callbacks.
 */
package faq

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import androidx.appcompat.content.res.AppCompatResources
import pl.normerix.app.R
import pl.normerix.app.data.entities.FaqArticle
import pl.normerix.app.data.entities.FaqArticleCategoryHeader
import pl.normerix.app.data.entities.FaqContactSection
import pl.normerix.app.databinding.IncludeFaqContactSectionBinding
import pl.normerix.app.databinding.ItemCellListBinding
import pl.normerix.app.databinding.ItemSectionHeaderBinding

class FaqCategoryAdapter(
    private val onArticleClicked: (FaqArticle) -> Unit,
    private val onChatClicked: () -> Unit
) : TypedListAdapter() {

    /**
     * The holder constructors are referenced through this because they are inner classes, which
     * gives them access to the adapter's callbacks.
     */
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(FaqArticleCategoryHeader::class, ItemSectionHeaderBinding::inflate, this::SectionHeaderViewHolder),
        ItemType(FaqArticle::class, ItemCellListBinding::inflate, this::ArticleViewHolder),
        ItemType(FaqContactSection::class, IncludeFaqContactSectionBinding::inflate, this::ContactViewHolder)
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    inner class SectionHeaderViewHolder(binding: ItemSectionHeaderBinding) :
        BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            bindCategoryHeader(data as FaqArticleCategoryHeader)
        }

        protected fun bindCategoryHeader(item: FaqArticleCategoryHeader) {
            (getBinding() as ItemSectionHeaderBinding).header.apply {
                setVariant(false)
                setHeaderText(item.name)
                setTextColor(R.color.gray_01)
                // Only top and bottom change, to 32 and 16; left and right keep the view's current
                // padding.
                setPadding(paddingLeft, 32, paddingRight, 16)
            }
        }
    }

    inner class ArticleViewHolder(binding: ItemCellListBinding) :
        BaseViewHolder(binding) {
        init {
            // The listener is set once, at creation, but it reads this.item only when the click
            // happens. The article passed is whatever item holds at that moment, not at
            // construction.
            itemView.setOnClickListener { onArticleClicked(this.item as FaqArticle) }
        }

        override fun bindData(data: Any) {
            bindArticle(data as FaqArticle)
        }

        protected fun bindArticle(item: FaqArticle) {
            (getBinding() as ItemCellListBinding).list.apply {
                setBodyTextOrHide(item.name)
                setEndIconOrHide(AppCompatResources.getDrawable(context, R.drawable.ic_arrow_right_24))
            }
        }
    }

    inner class ContactViewHolder(binding: IncludeFaqContactSectionBinding) :
        BaseViewHolder(binding) {

        init {
            // The chat callback takes no argument, so the bound FaqContactSection data never
            // reaches it.
            binding.buttonWidePrimary.setOnClickListener {
                onChatClicked()
            }
        }

        override fun bindData(data: Any) {
            bindContact(data as FaqContactSection)
        }

        /**
         * isLoading is applied on every bind, so the button's loading state follows whichever
         * FaqContactSection was bound last.
         */
        protected fun bindContact(item: FaqContactSection) {
            (getBinding() as IncludeFaqContactSectionBinding).buttonWidePrimary.showLoading(item.isLoading)
        }
    }
}
