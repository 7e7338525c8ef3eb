/*
 * Shows FAQ main categories as section headers and clickable rows, and passes a clicked category
 * to the caller's callback. TypedListAdapter takes the two ItemType entries from getItemTypes.
 * Each entry ties an item class to a binding inflater and a view-holder factory. Each holder then
 * casts the item it binds to the class it was registered for.
 */
package app.faq.adapter

import android.view.View
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import androidx.appcompat.content.res.AppCompatResources
import pl.normerix.app.R
import pl.normerix.app.data.entities.FaqMainCategory
import pl.normerix.app.data.entities.FaqMainCategoryHeader
import pl.normerix.app.databinding.ItemCellListBinding
import pl.normerix.app.databinding.ItemSectionHeaderBinding

class FaqMainCategoriesAdapter(
    private val onCategoryClick: (FaqMainCategory) -> Unit,
) : TypedListAdapter() {

    /**
     * Built once per adapter: FaqMainCategoryHeader items get a section-header binding and
     * FaqMainCategory items get a list-cell binding.
     */
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(
            FaqMainCategoryHeader::class,
            ItemSectionHeaderBinding::inflate,
            { FaqMainCategoryHeaderViewHolder(it) },
        ),
        ItemType(
            FaqMainCategory::class,
            ItemCellListBinding::inflate,
            { FaqMainCategoryViewHolder(it) },
        )
    )

    override fun getItemTypes() = itemTypes

    inner class FaqMainCategoryViewHolder(binding: ItemCellListBinding) : BaseViewHolder(binding) {

        init {
            // The listener is attached once, when the holder is created, but item is read only at
            // click time, so the click reports the holder's current item, not the one it was
            // created with.
            itemView.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            // The cast throws if the current item is not a FaqMainCategory.
            onCategoryClick.invoke(item as FaqMainCategory)
        }

        override fun bindData(item: Any) = with(getBinding() as ItemCellListBinding) {
            item as FaqMainCategory
            list.setStartIconOrHide(item.iconUrl)
            list.setHeaderTextOrHide(item.name)
            // The end icon is the same right-arrow drawable for every category, whatever the
            // item's data.
            list.setEndIconOrHide(
                AppCompatResources.getDrawable(
                    list.context,
                    R.drawable.ic_right
                )
            )
        }
    }

    inner class FaqMainCategoryHeaderViewHolder(
        binding: ItemSectionHeaderBinding
    ) : BaseViewHolder(binding) {

        override fun bindData(item: Any) = with(getBinding() as ItemSectionHeaderBinding) {
            item as FaqMainCategoryHeader
            // The header text is set with setHeaderText, not one of the OrHide setters that the
            // category cell uses.
            header.setHeaderText(item.name)
        }
    }

}
