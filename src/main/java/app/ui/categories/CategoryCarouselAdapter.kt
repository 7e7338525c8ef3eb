/*
 * Shows shop categories as clickable cards with a thumbnail image and a name, and reports the
 * tapped category to selectedAction. It plugs into TypedListAdapter through a single ItemType.
 * That ItemType maps ShopCategory items to the CardCategoryBinding inflater and to a factory that
 * builds CategoryViewHolder. Items are then drawn through bindData.
 */
package app.ui.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.databinding.CardCategoryBinding

class CategoryCarouselAdapter(
    private val selectedAction: (ShopCategory) -> Unit
) : TypedListAdapter() {

    private object CardCategoryInflater : (LayoutInflater, ViewGroup?, Boolean) -> CardCategoryBinding {
        override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardCategoryBinding =
            CardCategoryBinding.inflate(layoutInflater, parent, attachToParent)
    }

    /**
     * Inner so that its click listener can reach the adapter's selectedAction.
     */
    inner class CategoryViewHolder(binding: CardCategoryBinding) : BaseViewHolder(binding) {

        init {
            // The listener is set once per holder and casts item to ShopCategory only when
            // clicked, rather than capturing a category when the holder is created.
            itemView.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            selectedAction.invoke(item as ShopCategory)
        }

        override fun bindData(data: Any) {
            bindCategory(data as ShopCategory)
        }

        protected fun bindCategory(item: ShopCategory) {
            val binding: CardCategoryBinding = getBinding() as CardCategoryBinding

            val image = binding.image
            // The size argument is the id of an integer resource.
            image.loadImageUrl(item.circleImage, R.integer.image_size_thumbnail)

            binding.text.setText(item.name)
        }
    }

    private inner class CategoryViewHolderFactory :
        (CardCategoryBinding) -> CategoryViewHolder {

        override fun invoke(binding: CardCategoryBinding): CategoryViewHolder {
            return CategoryViewHolder(binding)
        }
    }


    /**
     * Single entry: ShopCategory is the only item class with a registered inflater and holder
     * factory.
     */
    private val categoryItemTypes = listOf(
        ItemType(
            ShopCategory::class,
            CardCategoryInflater,
            CategoryViewHolderFactory()
        ),
    )

    override fun getItemTypes(): List<ItemType<out ViewBinding>> {
        return categoryItemTypes
    }

}
