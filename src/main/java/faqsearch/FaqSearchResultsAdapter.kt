/*
 * Shows FAQ search results as one list that mixes article rows with a contact section, choosing
 * the row layout and holder by the item's class through the itemTypes table. Tapping an article
 * row hands its FaqArticle to selectedAction, and the contact button calls chatAction. Click
 * listeners are attached once, when each holder is created. Binding only copies data from the
 * current item into the views.
 */
package faqsearch

import android.view.View
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.FaqArticle
import pl.normerix.app.data.entities.FaqContactSection
import pl.normerix.app.databinding.IncludeFaqContactSectionBinding
import pl.normerix.app.databinding.ItemCellListBinding
import androidx.appcompat.content.res.AppCompatResources

class FaqSearchResultsAdapter(
    private val selectedAction: (FaqArticle) -> Unit,
    private val chatAction: () -> Unit,
) : TypedListAdapter() {

    /**
     * Each entry links a data class to its binding inflater and holder constructor; an item of any
     * other class has no matching row type in this table.
     */
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(
            FaqArticle::class,
            ItemCellListBinding::inflate,
            ::ArticleViewHolder,
        ),
        ItemType(
            FaqContactSection::class,
            IncludeFaqContactSectionBinding::inflate,
            ::ContactSectionViewHolder,
        )
    )


    /**
     * Returns the same stored list on every call rather than building a new one.
     */
    override fun getItemTypes() = itemTypes

    inner class ArticleViewHolder(binding: ItemCellListBinding) :
        BaseViewHolder(binding) {

        init {
            // This is set once per holder and reads the item when the tap happens, so a recycled
            // holder reports the article it currently shows.
            itemView.setOnClickListener(::onArticleClick)
        }

        private fun onArticleClick(v: View) {
            selectedAction(item as FaqArticle)
        }

        override fun bindData(data: Any) = bindArticle(data as FaqArticle)

        protected fun bindArticle(item: FaqArticle) {
            with(getBinding() as ItemCellListBinding) {
                list.setBodyTextOrHide(item.name)
                // The chevron drawable is loaded on every bind, using the row's own context for
                // resources.
                list.setEndIconOrHide(
                    AppCompatResources.getDrawable(
                        list.context,
                        R.drawable.ic_chevron_right
                    )
                )
            }
        }
    }

    inner class ContactSectionViewHolder(binding: IncludeFaqContactSectionBinding) :
        BaseViewHolder(binding) {

        init {
            binding.buttonWidePrimary.setOnClickListener(::onContactClick)
        }

        private fun onContactClick(v: View) = chatAction()

        override fun bindData(data: Any) = bindContactSection(data as FaqContactSection)

        protected fun bindContactSection(item: FaqContactSection) {
            with(getBinding() as IncludeFaqContactSectionBinding) {
                // Only the loading state is bound, so changing isLoading on the item and rebinding
                // is what updates the button.
                buttonWidePrimary.showLoading(item.isLoading)
            }
        }

    }
}
