package product.carousel

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import androidx.core.view.isInvisible
import app.ui.extensions.applyAvailabilityWithoutOmnibus
import extensions.bindAddToCartButton
import app.ui.extensions.bindNameAndDescription
import app.ui.extensions.bindRating
import app.ui.extensions.loadFirstImage
import app.ui.extensions.showEveryoneBadge
import app.ui.extensions.showPinkOrMintBadge
import image.CornerRadiusTransform
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductOmnibusPrice
import pl.normerix.app.data.entities.hasProduct
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.databinding.ItemProductOnCarouselBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.common.components.products.omnibus.component.OmnibusSmall.OmnibusMode
import pl.normerix.app.presentation.common.components.products.setPrice
import spans.SpannableBuilder
import spans.defaultStyle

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

    private val favorites = mutableSetOf<ProductDetails>()
    private val cartItems = mutableSetOf<ProductDetails>()
    /**
     * Stays null until setItems first runs, and bindPrice receives that null.
     */
    private var omnibusState: OmnibusMode? = null

    override fun getItemTypes(): List<ItemType<*>> {
        return delegates
    }

    override fun setItems(data: List<Any>) {
        // The omnibus mode is recomputed before the list is handed to the base adapter, so every
        // row bound for the new list sees the mode for that list. The cast is unchecked; it fails
        // only when computeOmnibusState reads an element that is not ProductDetails.
        @Suppress("UNCHECKED_CAST")
        omnibusState = computeOmnibusState(data as List<ProductDetails>)
        super.setItems(data)
    }

    // Picks the omnibus mode by priority: old omnibus, then guest loyalty, then promotion.
    private fun computeOmnibusState(products: List<ProductDetails>): OmnibusMode {
        for (product in products) {
            if (product.hasOldOmnibus()) {
                return OmnibusMode.OLD_OMNIBUS
            }
        }
        for (product in products) {
            if (product.isLoyaltyGuestPromotion) {
                return OmnibusMode.GUEST_LOYALTY
            }
        }
        for (product in products) {
            if (product.isProductOnPromotion) {
                return OmnibusMode.PROMOTION
            }
        }
        return OmnibusMode.NONE
    }

    inner class ProductViewHolder(
        binding: ItemProductOnCarouselBinding,
    ) : BaseViewHolder<ProductDetails, ItemProductOnCarouselBinding>(binding) {
        init {
            with(binding.product) {
                itemView.setOnClickListener {
                    runWithCallback(item) { selectedAction(adapterPosition, item) }
                }

                addToCartButton.setOnClickListener {
                    runWithCallback(item) {
                        // The index is that of the first equal item in items, or -1 if the item is
                        // absent. It can differ from adapterPosition, which the row click uses.
                        addToCartAction(item, items.indexOf(item))
                    }
                }
                checkBox.setOnClickListener {
                    runWithCallback(item) {
                        // A CheckBox has already toggled itself by the time its click listener
                        // runs. When favoriteAction returns false, toggling again restores the
                        // previous state.
                        if (!favoriteAction(item, items.indexOf(item))) {
                            checkBox.toggle()
                        }
                    }
                }
                notifyButton.setOnClickListener {
                    runWithCallback(item) {
                        notifyAction(item)
                    }
                }
                // INVISIBLE rather than GONE, so the card keeps the same height whether ratings
                // are shown or not.
                starsRowBinding.root.isInvisible = !isVisible
            }
        }

        override fun bindData(data: Any) {
            bindProduct(data as ProductDetails)
        }

        protected fun bindProduct(item: ProductDetails) {
            with(binding.product) {
                productCover.loadFirstImage(
                    images = item.images,
                    placeholder = 2131361812,
                    error = 2131165803,
                    fallback = 2131165803,
                    transformation = CornerRadiusTransform(16),
                )
                item.showEveryoneBadge(badgeText)
                item.showPinkOrMintBadge(pinkBadge, fourthText)

                bindNameAndDescription(item, contentOptimizer.reverseProductNameAndDescriptionOrder, nameText, descriptionText)
                price.setPrice(
                    specialPrice = item.specialPrice,
                    price = item.price,
                    currency = item.currency,
                    showLoyaltyGuestBadge = item.isGuest && item.badge.isLoyalPromotion == true,
                    showPrice = item.isProductOnPromotion,
                )
                bindOmnibus(item, item.omnibusPrices)

                bindRating(
                    item = item,
                    ratingBar = starsRowBinding.ratingBar,
                    reviewsCount = starsRowBinding.reviewsCountText,
                    enabled = isVisible,
                )
                applyAvailabilityWithoutOmnibus(
                    item = item,
                    unavailableText = unavailableBinding.productUnavailable,
                    fabButton = addToCartButton,
                    secondFabButton = notifyButton,
                    image = productCover,
                )
                // Favourites are matched by product id through hasProduct, not by ProductDetails
                // equality.
                checkBox.isChecked = favorites.hasProduct(item.id)
                bindAddToCartButton(item, cartItems, addToCartButton)

                bindSupplier()
            }
        }

        private fun bindSupplier() {
            with(binding.product) {
                // HEBE gets its own pair of strings; every other offer source shares the generic
                // ones.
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
                    .append(supplierLabel, defaultStyle())
                thirdText.text = text
                thirdText.setOnClickListener {
                    onSupplierClicked(item.supplierInfo?.supplierId, item.offerSource)
                }
            }
        }

        private fun bindOmnibus(item: ProductDetails, omnibusPrice: ProductOmnibusPrice?) {
            with(binding.product.omnibus) {
                bindPrice(
                    price = omnibusPrice,
                    currency = item.currency,
                    isProductAvailable = item.isAvailable,
                    isProductNovelty = item.isNovelty,
                    onOmnibusEvent = onOmnibusEvent,
                    omnibusState = omnibusState,
                )
            }
        }

        /**
         * onProductClick runs before the specific action, for every click kind: row, cart,
         * favourite and notify.
         */
        private fun runWithCallback(item: ProductDetails, f: () -> Unit) {
            onProductClick?.invoke(item)
            f()
        }
    }

    /**
     * Every visible row reads favorites, so the whole list is rebound.
     */
    fun setFavorites(newFavorites: List<ProductDetails>) {
        this.favorites.clear()
        this.favorites.addAll(newFavorites)
        notifyDataSetChanged()
    }

    /**
     * Cart state changes each row's add-to-cart button, so the whole list is rebound.
     */
    fun setCartItems(newCartItems: List<ProductDetails>) {
        this.cartItems.clear()
        this.cartItems.addAll(newCartItems)
        notifyDataSetChanged()
    }

    fun clearFavorites() {
        this.favorites.clear()
        notifyDataSetChanged()
    }

    /**
     * The only item type, so setItems data must contain only ProductDetails.
     */
    private val delegates = listOf(
        ItemType(
            ProductDetails::class,
            ItemProductOnCarouselBinding::inflate,
            ::ProductViewHolder,
        ),
    )
}
