/*
 * Drives a shop category screen as one list that shows the category as a nested vertical list of
 * its subcategories and, when present, a bestsellers carousel. updateCategories builds the rows
 * and passes them to setItems. Each ItemType pairs a row class with its binding and holder. The
 * nested CategoriesAdapter and the bestsellers holder use this adapter's callbacks, constructor
 * category and shared bestsellersAdapter, so a subcategory tap reaches onCategoryClick and the
 * carousel's see-more reaches bestsellersSeeMoreAction.
 */
package shopcategories

import android.view.View
import androidx.core.view.updatePadding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.setDivider
import pl.normerix.app.R
import pl.normerix.app.data.entities.BestsellersCategory
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopCategorySectionHeader
import pl.normerix.app.databinding.ItemCellListBinding
import pl.normerix.app.databinding.ItemProductCarouselNestedBinding
import pl.normerix.app.databinding.ItemRecyclerVerticalBinding
import pl.normerix.app.databinding.ItemSectionHeaderBinding
import product.carousel.ProductCarouselAdapter

class ShopCategoriesAdapter(
    private val category: ShopCategory,
    private val onCategoryClick: (ShopCategory) -> Unit,
    private val bestsellersAdapter: ProductCarouselAdapter,
    private val bestsellersSeeMoreAction: (BestsellersCategory) -> Unit,
) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    /**
     * Each entry pairs a row class with the binding inflater and holder factory for rows of that
     * class; updateCategories adds a ShopCategory row and optionally a BestsellersCategory row.
     */
    private val itemTypes = listOf(
        ItemType(
            ShopCategorySectionHeader::class,
            ItemSectionHeaderBinding::inflate,
            { SectionHeaderViewHolder(it) }
        ),
        ItemType(
            ShopCategory::class,
            ItemRecyclerVerticalBinding::inflate,
            { CategoriesListViewHolder(it) }
        ),
        ItemType(
            BestsellersCategory::class,
            ItemProductCarouselNestedBinding::inflate,
            { BestsellersViewHolder(it) }
        )
    )

    inner class SectionHeaderViewHolder(binding: ItemSectionHeaderBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            bindHeader(item as ShopCategorySectionHeader)
        }

        private fun bindHeader(item: ShopCategorySectionHeader) = (getBinding() as ItemSectionHeaderBinding).apply {
            header.setHeaderText(item.name)
        }
    }

    inner class CategoriesListViewHolder(binding: ItemRecyclerVerticalBinding) : BaseViewHolder(binding) {
        /**
         * Each holder owns one nested adapter, created once and reused when the holder is bound to
         * another category.
         */
        private val categoriesAdapter = CategoriesAdapter()

        init {
            (getBinding() as ItemRecyclerVerticalBinding).apply {
                recyclerView.setDivider()
                // Bottom padding of spacing_each_side adds space below the last subcategory row.
                val bottomPadding = recyclerView.resources.getDimensionPixelOffset(R.dimen.spacing_each_side)
                recyclerView.updatePadding(bottom = bottomPadding)
                recyclerView.adapter = categoriesAdapter
            }
        }

        override fun bindData(item: Any) {
            bindSubcategories(item as ShopCategory)
        }

        private fun bindSubcategories(item: ShopCategory) {
            // The nested list shows the subcategories, not the category itself, so taps report a
            // subcategory.
            categoriesAdapter.setItems(item.subcategories)
        }
    }

    inner class CategoriesAdapter : TypedListAdapter() {

        override fun getItemTypes(): List<ItemType<*>> = itemTypes

        private val itemTypes = listOf(
            ItemType(
                ShopCategory::class,
                ItemCellListBinding::inflate,
                { CategoryViewHolder(it) }
            )
        )

        inner class CategoryViewHolder(binding: ItemCellListBinding) : BaseViewHolder(binding) {
            init {
                itemView.setOnClickListener { onItemClick(it) }
            }

            private fun onItemClick(v: View) {
                // Reads the holder's item property rather than the bindData argument and casts it;
                // the cast throws if it is not a ShopCategory.
                onCategoryClick(item as ShopCategory)
            }

            override fun bindData(item: Any) {
                bindCategory(item as ShopCategory)
            }

            private fun bindCategory(item: ShopCategory) = (getBinding() as ItemCellListBinding).apply {
                // The end icon is shown only for subcategories that have subcategories of their
                // own.
                list.setEndIconVisibility(item.hasSubcategories())
                list.setHeaderTextOrHide(item.name)
            }
        }
    }

    inner class BestsellersViewHolder(binding: ItemProductCarouselNestedBinding) : BaseViewHolder(binding) {

        init {
            (getBinding() as ItemProductCarouselNestedBinding).apply {
                carousel.apply {
                    // The title comes from the adapter's constructor category and is computed once
                    // when the holder is created, so it does not follow the bound
                    // BestsellersCategory.
                    val categoryName = category.name?.lowercase()
                    val bestsellersTitle = context.getString(R.string.shop_bestsellers_in, categoryName)
                    setupCarousel(bestsellersTitle, bestsellersAdapter)
                    setSeeMoreFromResource(R.string.all_see_more) { onSeeMoreClick() }
                    setLoading(false)
                }
            }
        }

        override fun bindData(item: Any) {
            bindItems(item as BestsellersCategory)
        }

        private fun bindItems(item: BestsellersCategory) {
            // All carousel items go to the shared bestsellersAdapter; items!! throws if the list
            // is null.
            bestsellersAdapter.setItems(item.items!!)
        }

        private fun onSeeMoreClick() {
            bestsellersSeeMoreAction(item as BestsellersCategory)
        }
    }

    fun updateCategories(category: ShopCategory, bestsellersCategory: BestsellersCategory?) {
        // Example: with a null argument, or one whose hasItems() is false, the rows are
        // [category]; otherwise they are [category, bestsellersCategory].
        val hasBestsellers = bestsellersCategory != null && bestsellersCategory.hasItems()

        val items = mutableListOf<Any>()
        items.add(category)
        // The !! cannot fail, since hasBestsellers is true only for a non-null argument.
        if (hasBestsellers) items.add(bestsellersCategory!!)

        setItems(items.toList())
    }
}
