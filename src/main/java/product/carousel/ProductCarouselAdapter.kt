/*
 * Shows a horizontal list of products in which each card has an image, badges, name and
 * description, price, omnibus price, rating, availability, favourite state, cart state and
 * supplier line. When a new list arrives, one omnibus mode is chosen for the whole list before the
 * cards are rebound. Favourite and cart sets are kept in the adapter and read on every bind, so
 * replacing them triggers a full rebind. Every click on a card first reports the product through
 * the optional product-click callback and then runs its specific action.
 */
package product.carousel

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import androidx.core.view.isInvisible
import app.ui.extensions.applyAvailabilityWithoutOmnibus
import app.ui.extensions.bindNameAndDescription
import app.ui.extensions.bindRating
import app.ui.extensions.loadFirstImage
import app.ui.extensions.showEveryoneBadge
import app.ui.extensions.showPinkOrMintBadge
import app.ui.extensions.updateAddToCartButton
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductOmnibusPrice
import pl.normerix.app.data.entities.hasProduct
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.databinding.ItemProductOnCarouselBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.common.components.products.omnibus.component.OmnibusSmall.OmnibusMode
import spans.SpannableBuilder
import spans.TextStyles

class ProductCarouselAdapter(
    val selectedAction: (Int, ProductDetails) -> Unit,
    val favoriteAction: (ProductDetails, Int) -> Boolean,
    val addToCartAction: (ProductDetails, Int) -> Unit,
    val notifyAction: (ProductDetails) -> Unit,
    val onProductClick: ((ProductDetails) -> Unit)? = null,
    val contentOptimizer: FeaturedProductsContentOptimizer,
    val isVisible: Boolean,
    val onOmnibusEvent: (OmnibusEvent) -> Unit,
    val onSupplierClicked: (String?, ProductOfferSource) -> Unit,
) : TypedListAdapter() {

    /**
     * Read in bindProduct to tick the favourite checkbox, and replaced only through setFavorites
     * or clearFavorites.
     */
    private val favorites = mutableSetOf<FavoriteItem>()
    /**
     * Passed to updateAddToCartButton on every bind, and replaced through setCartItems.
     */
    private val cartItems = mutableSetOf<CartItem>()
    /**
     * Stays null until the first setItems call, so cards bound before then get a null mode.
     */
    private var omnibusState: OmnibusMode? = null

    override fun getItemTypes(): List<ItemType<*>> {
        return delegates
    }

    /**
     * The mode is computed before super.setItems so that cards bound for the new list already see
     * it.
     */
    override fun setItems(data: List<Any>) {
        @Suppress("UNCHECKED_CAST")
        omnibusState = computeOmnibusState(data as List<ProductDetails>)
        super.setItems(data)
    }

    // Picks the omnibus mode by priority: old omnibus, then guest loyalty, then promotion.
    private fun computeOmnibusState(products: List<ProductDetails>): OmnibusMode {
        // The first pass that finds a match wins, so one old-omnibus product sets OLD_OMNIBUS for
        // every card. For example, a list with one promotion product and one guest-loyalty product
        // gives GUEST_LOYALTY, and an empty list gives NONE.
        for (product in products) {
            if (product.hasOldOmnibus()) {
                return OmnibusMode.OLD_OMNIBUS
            }
        }
        for (product in products) {
            if (product.isLoyaltyGuestPromotion()) {
                return OmnibusMode.GUEST_LOYALTY
            }
        }
        for (product in products) {
            if (product.isProductOnPromotion()) {
                return OmnibusMode.PROMOTION
            }
        }
        return OmnibusMode.NONE
    }

    inner class ProductViewHolder(
        binding: ItemProductOnCarouselBinding,
    ) : BaseViewHolder(binding) {
        /**
         * A getter rather than a stored value, so the listeners set once in init always act on the
         * item bound at click time.
         */
        private val product: ProductDetails get() = item as ProductDetails

        init {
            with(binding.product) {
                // Listeners are attached once per holder, not on each bind, and reach the current
                // item through product.
                itemView.setOnClickListener {
                    runWithCallback(product) { selectedAction(bindingAdapterPosition, product) }
                }

                fabButton.setOnClickListener {
                    runWithCallback(product) {
                        // indexOf matches by equality and returns the first equal item, or -1 if
                        // the product is no longer in items.
                        addToCartAction(product, items.indexOf(product))
                    }
                }
                checkBox.setOnClickListener {
                    runWithCallback(product) {
                        // The click has already flipped the checkbox; when favoriteAction returns
                        // false, toggling again restores the previous state.
                        if (!favoriteAction(product, items.indexOf(product))) {
                            checkBox.toggle()
                        }
                    }
                }
                secondFabButton.setOnClickListener {
                    runWithCallback(product) {
                        notifyAction(product)
                    }
                }
                // isInvisible keeps the row's space in the layout, so the card height stays the
                // same whether or not ratings are shown.
                starsRowBinding.root.isInvisible = !isVisible
            }
        }

        override fun bindData(data: Any) {
            bindProduct(data as ProductDetails)
        }

        /**
         * Order matters here: availability runs after the price and omnibus parts, and then the
         * favourite and cart state are read from the adapter sets as they are at bind time.
         */
        protected fun bindProduct(item: ProductDetails) {
            with((getBinding() as ItemProductOnCarouselBinding).product) {
                image.loadFirstImage(
                    urlList = item.images,
                    size = R.integer.image_size_thumbnail,
                    error = R.drawable.placeholder_product,
                    placeholder = R.drawable.placeholder_product,
                    transformation = RoundedCorners(16),
                )
                item.showEveryoneBadge(firstText)
                item.showPinkOrMintBadge(secondText, fourthText)

                item.bindNameAndDescription(contentOptimizer.reverseProductNameAndDescriptionOrder, fifthText, sixthText)
                // specialPrice is passed as the pre-discount value and price as the current value.
                price.setPrice(
                    valueBeforeDiscount = item.specialPrice,
                    valueAfterDiscount = item.price,
                    currency = item.currency,
                    isProductOnSale = item.isProductOnPromotion(),
                )
                bindOmnibus(item, item.omnibusPrices)

                item.bindRating(
                    ratingBar = starsRowBinding.ratingBar,
                    reviewsCountText = starsRowBinding.reviewsCountText,
                    isRatingEnabled = isVisible,
                )
                item.applyAvailabilityWithoutOmnibus(
                    unavailableLayout = unavailableBinding.root,
                    cartButton = fabButton,
                    notifyButton = secondFabButton,
                    image = image,
                )
                // Rebinding after setFavorites or clearFavorites refreshes this tick, because it
                // is derived only from the set.
                checkBox.isChecked = favorites.hasProduct(item.id)
                item.updateAddToCartButton(cartItems, fabButton)

                bindSupplier()
            }
        }

        private fun bindSupplier() {
            // Captured once so the click lambda below keeps the product this holder was bound to
            // when bindSupplier ran.
            val item = product
            with((getBinding() as ItemProductOnCarouselBinding).product) {
                // Both the lead text and the label switch on the same offerSource comparison, so
                // they always change together.
                val suppliedByText = if (item.offerSource == ProductOfferSource.HEBE) {
                    itemView.context.getString(R.string.product_supplied_by_hebe)
                } else {
                    itemView.context.getString(R.string.product_supplied_by)
                }
                val supplierLabel = if (item.offerSource == ProductOfferSource.HEBE) {
                    itemView.context.getString(R.string.product_supplier_hebe_label)
                } else {
                    itemView.context.getString(R.string.product_supplier_label)
                }
                val text = SpannableBuilder(suppliedByText)
                    .append(supplierLabel, TextStyles.defaultStyle())
                thirdText.text = text
                thirdText.setOnClickListener {
                    // supplierId is null when supplierInfo is absent, and the callback still fires
                    // in that case.
                    onSupplierClicked(item.supplierInfo?.supplierId, item.offerSource)
                }
            }
        }

        private fun bindOmnibus(item: ProductDetails, omnibusPrice: ProductOmnibusPrice) {
            with((getBinding() as ItemProductOnCarouselBinding).product.omnibus) {
                // The omnibus price is shown only for available products, and mode is the
                // list-wide omnibusState.
                bindPrice(
                    productOmnibusPrice = omnibusPrice,
                    currency = item.currency,
                    showOmnibus = item.isAvailable,
                    discountNovelty = item.isNovelty(),
                    onClick = onOmnibusEvent,
                    mode = omnibusState,
                )
            }
        }

        /**
         * onProductClick is optional and runs before the action, so it sees every click even when
         * the action later reverts the checkbox.
         */
        private fun runWithCallback(item: ProductDetails, f: () -> Unit) {
            onProductClick?.invoke(item)
            f()
        }
    }

    /**
     * Replaces the whole set rather than merging, and duplicate items collapse by set equality.
     */
    fun setFavorites(newFavorites: List<FavoriteItem>) {
        this.favorites.clear()
        this.favorites.addAll(newFavorites)
        // A full refresh is needed because any visible card may change its favourite tick.
        notifyDataSetChanged()
    }

    /**
     * Same replace-then-refresh pattern as setFavorites, feeding the cart button state.
     */
    fun setCartItems(newCartItems: List<CartItem>) {
        this.cartItems.clear()
        this.cartItems.addAll(newCartItems)
        notifyDataSetChanged()
    }

    fun clearFavorites() {
        this.favorites.clear()
        notifyDataSetChanged()
    }

    /**
     * Registers only one row type, ProductDetails bound to the carousel card layout, and
     * getItemTypes returns it.
     */
    private val delegates = listOf(
        ItemType(
            ProductDetails::class,
            ItemProductOnCarouselBinding::inflate,
            ::ProductViewHolder,
        ),
    )
}
