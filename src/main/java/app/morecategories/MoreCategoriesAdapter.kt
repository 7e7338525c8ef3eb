/*
 * Shows shop categories as list cells, each with a right-arrow end icon and the category name as
 * header, and passes a tapped cell's category to the callback given to the adapter. getItemTypes
 * hands back one entry linking ShopCategory to the cell binding's inflate and to the inner
 * ViewHolder, which binds cells and handles clicks.
 */
package app.morecategories

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.databinding.ItemCellListBinding

class MoreCategoriesAdapter(
    private val onCategoryClick: (category: ShopCategory) -> Unit
) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = delegates

    /**
     * ShopCategory is the only registered type; bindData and onItemClick depend on this when they
     * cast the item.
     */
    private val delegates: List<ItemType<*>> = listOf(
        ItemType(
            ShopCategory::class,
            ItemCellListBinding::inflate,
            this::ViewHolder,
        )
    )

    inner class ViewHolder(
        private val binding: ItemCellListBinding
    ) : BaseViewHolder(binding) {
        init {
            itemView.setOnClickListener(::onItemClick)
        }

        override fun bindData(item: Any) {
            bindCategory(item as ShopCategory)
        }

        protected open fun bindCategory(item: ShopCategory) {
            binding.list.setEndIconOrHide(
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_arrow_right
                )
            )

            binding.list.setHeaderTextOrHide(item.name)
        }

        private fun onItemClick(view: View) {
            onCategoryClick(item as ShopCategory)
        }
    }
}
