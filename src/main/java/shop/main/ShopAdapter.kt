/*
 * Builds the shop main screen as a list of sections (special categories, root categories, brands
 * and recently viewed products), each matched by item class to a binding inflater and a view
 * holder. The two category holders each own a nested TypedListAdapter that they refill with the
 * section's categories on every bind. The brands and recent-products holders set up their carousel
 * once, in init. Taps leave through the constructor lambdas, so the caller decides what selection
 * or "see more" does.
 */
package shop.main

import androidx.recyclerview.widget.GridLayoutManager
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.setDivider
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopMainBrandsItem
import pl.normerix.app.data.entities.ShopMainRecentProductsItem
import pl.normerix.app.data.entities.ShopMainRootCategoriesItem
import pl.normerix.app.data.entities.ShopMainSpecialCategoriesItem
import pl.normerix.app.databinding.ItemShopMainBrandsBinding
import pl.normerix.app.databinding.ItemShopMainCategoryRootBinding
import pl.normerix.app.databinding.ItemShopMainCategoryRootsBinding
import pl.normerix.app.databinding.ItemShopMainCategorySpecialBinding
import pl.normerix.app.databinding.ItemShopMainCategorySpecialsBinding
import pl.normerix.app.databinding.ItemShopMainRecentProductsBinding
import product.carousel.ProductCarouselAdapter

/**
 * The recentProductsAdapter is shared: every RecentProductsViewHolder attaches and refills this
 * one instance rather than creating its own.
 */
class ShopAdapter(
    private val specialCategorySelected: (ShopCategory) -> Unit,
    private val categorySelected: (ShopCategory) -> Unit,
    private val brandsClicked: (String) -> Unit,
    private val recentProductsAdapter: ProductCarouselAdapter,
    private val recentProductsClicked: (String) -> Unit,
) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    /**
     * Each entry pairs a data class with its binding inflater and holder constructor; the holders'
     * unchecked casts in bindData rely on this pairing.
     */
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(ShopMainSpecialCategoriesItem::class, ItemShopMainCategorySpecialsBinding::inflate, ::SpecialCategoriesViewHolder),
        ItemType(ShopMainRootCategoriesItem::class, ItemShopMainCategoryRootsBinding::inflate, ::RootCategoriesViewHolder),
        ItemType(ShopMainBrandsItem::class, ItemShopMainBrandsBinding::inflate, ::BrandsViewHolder),
        ItemType(ShopMainRecentProductsItem::class, ItemShopMainRecentProductsBinding::inflate, ::RecentProductsViewHolder)
    )

    //region view holders

    //region specialCategoriesViewHolder
    inner class SpecialCategoriesViewHolder(private val binding: ItemShopMainCategorySpecialsBinding) : BaseViewHolder(binding) {

        // Created once per holder and kept across rebinds, so a rebind only swaps the list
        // contents.
        private val specialCategoryAdapter = SpecialCategoryAdapter()

        // The adapter is attached here, once, because bindData only replaces items.
        init {
            with(binding.recyclerView) {
                setDivider(false)
                adapter = specialCategoryAdapter
            }
        }

        override fun bindData(item: Any) {
            item as ShopMainSpecialCategoriesItem
            specialCategoryAdapter.setItems(item.categories)
        }
    }

    inner class SpecialCategoryAdapter : TypedListAdapter() {
        override fun getItemTypes(): List<ItemType<*>> = itemTypes

        private val itemTypes: List<ItemType<*>> = listOf(
            ItemType(ShopCategory::class, ItemShopMainCategorySpecialBinding::inflate, ::SpecialCategoryViewHolder)
        )

        inner class SpecialCategoryViewHolder(private val binding: ItemShopMainCategorySpecialBinding) : BaseViewHolder(binding) {
            init {
                // The listener is set once and reads the holder's item property when clicked, not
                // a captured value, so it follows whatever was bound last; the cast holds because
                // this holder is registered only for ShopCategory.
                itemView.setOnClickListener {
                    specialCategorySelected(item as ShopCategory)
                }
            }

            override fun bindData(item: Any) {
                item as ShopCategory
                with(binding) {
                    // Comparing with true makes null count as not a promotion: null or false gives
                    // R.color.phoneNumber, and only true gives R.color.discount.
                    val color = if (item.isPromotion == true) R.color.discount else R.color.phoneNumber
                    list.setHeaderTextColorResId(color)
                    list.setHeaderTextOrHide(item.name)
                }
            }
        }
    }

    //endregion

    //region rootCategoriesViewHolder
    inner class RootCategoriesViewHolder(private val binding: ItemShopMainCategoryRootsBinding) : BaseViewHolder(binding) {
        private val rootCategoryAdapter = RootCategoryAdapter()

        init {
            with(binding.recyclerView) {
                addDefaultDividers()
                // Two columns: for example, five categories fill three rows, with the last row
                // holding one cell.
                layoutManager = GridLayoutManager(context, 2)
                adapter = rootCategoryAdapter
            }
        }

        override fun bindData(item: Any) {
            item as ShopMainRootCategoriesItem
            with(binding) {
                rootCategoryAdapter.setItems(item.categories)
            }
        }
    }

    inner class RootCategoryAdapter : TypedListAdapter() {
        override fun getItemTypes(): List<ItemType<*>> = itemTypes

        private val itemTypes: List<ItemType<*>> = listOf(
            ItemType(ShopCategory::class, ItemShopMainCategoryRootBinding::inflate, ::RootCategoryViewHolder)
        )

        inner class RootCategoryViewHolder(private val binding: ItemShopMainCategoryRootBinding) : BaseViewHolder(binding) {
            init {
                // Same pattern as the special-category listener, but routed to categorySelected.
                itemView.setOnClickListener {
                    categorySelected(item as ShopCategory)
                }
            }

            override fun bindData(item: Any) {
                item as ShopCategory
                with(binding) {
                    imageView.loadImageUrl(item.circleImage, placeholder = R.drawable.image_placeholder)
                    // Only an explicit true hides the title by setting an empty string; null or
                    // false shows item.name.
                    titleTextView.text = if (item.disableCategoryTitle != true) item.name else ""
                }
            }
        }
    }
    //endregion

    inner class BrandsViewHolder(private val binding: ItemShopMainBrandsBinding) : BaseViewHolder(binding) {
        init {
            with(binding.brandCarousel) {
                // The title tap reuses the root-category callback, categorySelected, so both go to
                // the same handler.
                setTitleFromResource(R.string.shop_all_brands, categorySelected)
                setActionButton(R.string.home_see_more) {
                    // The callback receives the resolved, localized "see more" text, not the
                    // resource id.
                    brandsClicked(context.getString(R.string.home_see_more))
                }
            }
        }

        override fun bindData(item: Any) {
            item as ShopMainBrandsItem
            with(binding) {
                brandCarousel.setBrands(item.brands)
            }
        }
    }

    inner class RecentProductsViewHolder(private val binding: ItemShopMainRecentProductsBinding) : BaseViewHolder(binding) {
        init {
            with(binding.carousel) {
                // Binds the carousel to the caller's shared adapter with the recently viewed
                // title, then clears the loading state once setup is done.
                setupCarouselFromResource(R.string.global_recently_viewed, recentProductsAdapter)
                setSeeMoreFromResource(R.string.home_see_more) {
                    recentProductsClicked(context.getString(R.string.home_see_more))
                }
                setLoading(false)
            }
        }

        override fun bindData(item: Any) {
            item as ShopMainRecentProductsItem
            // The products go into the shared adapter rather than into a per-holder one, so the
            // carousel attached in init shows them.
            recentProductsAdapter.setItems(item.products)
        }
    }

    //endregion
}
