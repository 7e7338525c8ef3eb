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
import pl.normerix.app.presentation.common.components.buttons.showLoading

class FaqSearchResultsAdapter(
    private val selectedAction: (FaqArticle) -> Unit,
    private val chatAction: () -> Unit,
) : TypedListAdapter() {

    /**
     * These entries pair each item class with the binding and holder that display it: FaqArticle
     * as a clickable cell, FaqContactSection as the chat button.
     */
    override val itemTypes = listOf(
        ItemType(
            clazz = FaqArticle::class,
            viewBindingFactory = ItemCellListBinding::inflate,
            viewHolderFactory = ::ArticleViewHolder
        ),
        ItemType(
            clazz = FaqContactSection::class,
            viewBindingFactory = IncludeFaqContactSectionBinding::inflate,
            viewHolderFactory = ::ContactSectionViewHolder,
        )
    )


    inner class ArticleViewHolder(binding: ItemCellListBinding) :
        BaseViewHolder(binding) {

        init {
            // The listener is attached once per holder and reads the current item only at click
            // time, so a recycled holder reports the row it now shows.
            itemView.setOnClickListener(::onArticleClick)
        }

        private fun onArticleClick(v: View) {
            // This cast holds only while this holder is registered just for FaqArticle.
            selectedAction(item as FaqArticle)
        }

        override fun bindData(data: Any) = bindArticle(data as FaqArticle)

        protected fun bindArticle(item: FaqArticle) {
            with(binding as ItemCellListBinding) {
                list.setBodyTextOrHide(item.name)
                list.setEndIconOrHide(
                    h2.a_2.f(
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
            (binding as IncludeFaqContactSectionBinding).buttonWidePrimary.setOnClickListener(::onContactClick)
        }

        /**
         * The click always calls chatAction, whether or not the button is showing loading.
         */
        private fun onContactClick(v: View) = chatAction()

        override fun bindData(data: Any) = bindContactSection(data as FaqContactSection)

        protected fun bindContactSection(item: FaqContactSection) {
            with(binding as IncludeFaqContactSectionBinding) {
                // The loading state is set on every bind, so a recycled holder never keeps a
                // previous item's state.
                buttonWidePrimary.showLoading(item.isLoading)
            }
        }

    }
}
