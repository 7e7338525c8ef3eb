/*
 * Shows a grid of shop products in a RecyclerView, with an optional full-width section at position
 * 0 (PLP content or a category header) and an optional loading row at the end. The item types list
 * maps each item class to a binding inflater and a view holder, and the span lookup uses the same
 * classes to give section and loading rows the full grid width. Favorites, cart items and the
 * hasMore flag are held in the adapter and read by product holders on each bind, so changes show
 * only after a rebind. Clicks are passed to the constructor callbacks with the clicked product
 * looked up in the current items.
 */
package shopproducts

import android.view.LayoutInflater
import android.view.ViewGroup

import spans.SpannableBuilder
import spans.TextStyles

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

import app.ui.extensions.applyAvailabilityWithOmnibus
import app.ui.extensions.bindNameAndDescription
import app.ui.extensions.bindRating
import app.ui.extensions.loadFirstImage
import app.ui.extensions.loadImageUrl
import app.ui.extensions.setVisible
import app.ui.extensions.showEveryoneBadge
import app.ui.extensions.showPinkOrMintBadge
import app.ui.extensions.updateAddToCartButton

import androidx.recyclerview.widget.GridLayoutManager

import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CategoryHeader
import pl.normerix.app.data.entities.PlpContent
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.ProductOmnibusPrice
import pl.normerix.app.data.entities.ShopProductsLoading
import pl.normerix.app.data.entities.ShopProductsSection
import pl.normerix.app.data.entities.hasProduct
import pl.normerix.app.data.entities.tracking.ListContentOptimizer
import pl.normerix.app.databinding.ItemCategoryHeaderBinding
import pl.normerix.app.databinding.ItemLoadingBinding
import pl.normerix.app.databinding.ItemPlpViewBinding
import pl.normerix.app.databinding.ItemProductOnListBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import pl.normerix.app.presentation.common.components.products.omnibus.component.OmnibusSmall

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ShopProductsAdapter(
    private val selectedAction: (product: ProductDetails, index: Int) -> Unit,
    private val favoriteAction: (product: ProductDetails, index: Int) -> Boolean,
    private val addToCartAction: (product: ProductDetails, index: Int) -> Unit,
    private val notifyAction: (product: ProductDetails) -> Unit,
    private val optimizer: ListContentOptimizer,
    private val guestMode: Boolean,
    private val onOmnibusEvent: (OmnibusEvent) -> Unit,
    private val onSupplierClicked: (supplierId: String?, offerSource: ProductOfferSource) -> Unit,
) : TypedListAdapter() {

    /**
     * Each entry pairs an item class with an inflater and a holder factory. computeSpanSize
     * compares view types against indexOfType of these classes, so adding a full-width type means
     * updating both places.
     */
    private val itemTypes =
        listOf(
            ItemType(
                ProductDetails::class,
                { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
                    ItemProductOnListBinding.inflate(
                        inflater,
                        parent,
                        attachToParent
                    )
                },
                { binding -> ProductViewHolder(binding) }
            ),
            ItemType(
                ShopProductsLoading::class,
                { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
                    ItemLoadingBinding.inflate(
                        inflater,
                        parent,
                        attachToParent
                    )
                },
                { binding -> LoadingViewHolder(binding) }
            ),
            ItemType(
                PlpContent::class,
                { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
                    ItemPlpViewBinding.inflate(
                        inflater,
                        parent,
                        attachToParent
                    )
                },
                { binding -> PlpContentViewHolder(binding) }
            ),
            ItemType(
                CategoryHeader::class,
                { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
                    ItemCategoryHeaderBinding.inflate(
                        inflater,
                        parent,
                        attachToParent
                    )
                },
                { binding -> CategoryHeaderViewHolder(binding) }
            ),
        )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    /**
     * Read through hasProduct when a product row binds its favorite checkbox. Replaced wholesale
     * by setFavorites and emptied by clearFavorites, each followed by a full refresh.
     */
    private val favorites = mutableSetOf<Any>()
    /**
     * Only the CartItem entries are used, filtered on every product bind and passed to the
     * add-to-cart button logic.
     */
    private val cartItems = mutableSetOf<Any>()

    /**
     * Changing it does not notify the adapter, so only rows bound afterwards pass the new value to
     * updateAddToCartButton.
     */
    private var hasMore = false

    fun clearFavorites() {
        favorites.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the product data but keeps a leading PLP content or category header section. For
     * example [PlpContent, p1, p2, Loading] with data [p3] becomes [PlpContent, p3]. A trailing
     * loading row is dropped as well.
     */
    override fun setItems(data: List<Any>) {
        if (items.firstOrNull() is PlpContent) {
            val plpContentSection = items.first() as ShopProductsSection
            items.clear()
            items.add(0, plpContentSection)
        } else if (items.firstOrNull() is CategoryHeader) {
            val categoryHeader = items.first() as ShopProductsSection
            items.clear()
            items.add(0, categoryHeader)
        } else {
            items.clear()
        }
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun getHasMore(): Boolean {
        return hasMore
    }

    /**
     * A category header takes the place of PLP content at position 0. [PlpContent, p1] becomes
     * [header, p1]. If a header is already first, the new one is ignored.
     */
    fun insertCategoryHeader(categoryHeader: CategoryHeader) {
        if (items.firstOrNull() is PlpContent) {
            items.removeAt(0)
        }
        if (items.firstOrNull() is CategoryHeader) {
            return
        }
        items.add(0, categoryHeader)
        notifyDataSetChanged()
    }

    /**
     * Keeps at most one loading row, always as the last item, and uses granular notifications
     * instead of a full refresh. On an empty list lastIndex is -1, so getOrNull finds nothing and
     * the row is inserted at index 0. When turning loading off, nothing is removed unless the last
     * item is the loading row.
     */
    fun setLoading(loading: Boolean) {
        val lastIndex: Int = items.lastIndex
        if (loading) {
            if (items.getOrNull(lastIndex) is ShopProductsLoading) {
                return
            }

            val insertIndex = lastIndex + 1
            items.add(insertIndex, ShopProductsLoading)
            notifyItemInserted(insertIndex)
        } else {
            if (items.getOrNull(lastIndex) is ShopProductsLoading) {
                items.removeAt(lastIndex)
                notifyItemRemoved(lastIndex)
            }
        }
    }

    fun insertPlpContent(plpContent: PlpContent) {
        // Dodaj tylko jeśli nie ma jeszcze PlpContent ani CategoryHeader na pozycji 0
        if (items.firstOrNull() !is PlpContent && items.firstOrNull() !is CategoryHeader) {
            items.add(0, plpContent)
            notifyDataSetChanged()
        }
    }

    /**
     * Any entries that are not CartItem are stored but skipped later by the filter in bind.
     */
    fun setCartItems(cartItems: List<Any>) {
        this.cartItems.clear()
        this.cartItems.addAll(cartItems)
        notifyDataSetChanged()
    }

    fun setFavorites(favorites: List<Any>) {
        this.favorites.clear()
        this.favorites.addAll(favorites)
        notifyDataSetChanged()
    }

    /**
     * With spanCount 2, a header, PLP or loading row takes 2 spans and each product takes 1, so
     * products sit two per row. Positions at or past items.size fall back to 1 instead of asking
     * for a view type.
     */
    fun createSpanSizeLookup(spanCount: Int): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position < items.size) {
                    return computeSpanSize(position = position, spanCount = spanCount)
                }
                return 1
            }
        }
    }

    private fun computeSpanSize(position: Int, spanCount: Int): Int {
        val itemTypeIndex = getItemViewType(position);

        if (itemTypeIndex == indexOfType(ShopProductsLoading::class)
            || itemTypeIndex == indexOfType(PlpContent::class)
            || itemTypeIndex == indexOfType(CategoryHeader::class)
        ) {
            return spanCount
        }
        return 1
    }

    /**
     * Click listeners are attached once when the holder is created and read the holder's current
     * item only when clicked. A recycled holder therefore reports the product it currently shows.
     * The index comes from items.indexOf and is -1 if the product is no longer in the list.
     */
    inner class ProductViewHolder(private val binding: ItemProductOnListBinding) :
        BaseViewHolder(binding) {

        init {
            val root = itemView
            val productBinding = binding.product

            root.setOnClickListener {
                val item = item as ProductDetails
                selectedAction(item, items.indexOf(item))
            }

            // A CheckBox flips its own checked state before this listener runs. When
            // favoriteAction returns false, toggle puts the box back to its earlier state.
            productBinding.checkBox.setOnClickListener {
                val item = item as ProductDetails
                if (!favoriteAction(item, items.indexOf(item))) {
                    productBinding.checkBox.toggle();
                }
            }

            productBinding.fabButton.setOnClickListener {
                val item = item as ProductDetails
                addToCartAction(item, items.indexOf(item))
            }

            productBinding.secondFabButton.setOnClickListener {
                val item = item as ProductDetails
                notifyAction(item)
            }
        }

        /**
         * Builds the line as a plain lead-in text followed by a styled "read more" text. Both
         * parts depend on whether the offer source is HEBE or any other source.
         */
        private fun bindOfferSource() {
            val productBinding = binding.product
            val context = itemView.context
            val productDetails = item as ProductDetails

            val heslaHeslaText = if (productDetails.offerSource == ProductOfferSource.HEBE) {
                context.getString(R.string.hesla_hesla_from_store)
            } else {
                context.getString(R.string.hesla_hesla_from_supplier)
            }

            val readMoreText = if (productDetails.offerSource == ProductOfferSource.HEBE) {
                context.getString(R.string.details_of_the_delivery)
            } else {
                context.getString(R.string.details_about_offer_business)
            }

            val spannableWithLink = SpannableBuilder(heslaHeslaText)
                .appendStyled(readMoreText, TextStyles.defaultStyle())

            productBinding.thirdText.text = spannableWithLink

            // Re-set on every bind and resolved from the current item at click time. supplierId is
            // null when the product has no supplierInfo, and that null is passed on unchanged.
            productBinding.thirdText.setOnClickListener {
                val item = item as ProductDetails
                val supplierId = item.supplierInfo?.supplierId
                onSupplierClicked(supplierId, item.offerSource)
            }
        }

        private fun bindOmnibusPrice(
            item: ProductDetails,
            binding: OmnibusSmall,
            omnibusPrices: ProductOmnibusPrice,
            onOmnibusEvent: (OmnibusEvent) -> Unit
        ) {
            // The omnibus price is shown only for available products. Taps inside the component
            // are sent to the adapter's onOmnibusEvent callback.
            binding.bindPrice(
                productOmnibusPrice = omnibusPrices,
                currency = item.currency,
                showOmnibus = item.isAvailable,
                discountNovelty = item.isNovelty(),
                onClick = onOmnibusEvent,
            )
        }

        override fun bindData(data: Any) {
            bind(data as ProductDetails)
        }

        protected fun bind(item: ProductDetails) {
            val productBinding = binding.product
            productBinding.image.loadFirstImage(
                urlList = item.images,
                size = null,
                placeholder = R.drawable.ic_placeholder,
                error = R.drawable.ic_placeholder,
                transformation = RoundedCorners(16)
            )

            item.showEveryoneBadge(productBinding.firstText)
            item.showPinkOrMintBadge(productBinding.secondText, productBinding.fourthText)

            // This optimizer flag is passed to bindNameAndDescription, which decides which of the
            // two texts goes into each view.
            val reverseBrandAndNameOrder = optimizer.reverseProductNameAndDescriptionOrder

            item.bindNameAndDescription(
                reverseBrandAndNameOrder,
                productBinding.fifthText,
                productBinding.sixthText,
            )

            val special = item.specialPrice
            val price = item.price
            val currency = item.currency
            val isLoyalProgram = item.isGuest && item.badge.isLoyalPromotion == true
            val isLoyalProgramDetails = item.isLoyaltyGuestPromotion().not() && item.isProductOnPromotion()
            val priceBinding = productBinding.price
            priceBinding.setPrice(
                valueBeforeDiscount = special,
                valueAfterDiscount = price,
                currency = currency,
                isProductOnSale = item.isProductOnPromotion(),
            )

            bindOmnibusPrice(item, productBinding.omnibus, item.omnibusPrices, onOmnibusEvent)

            item.bindRating(
                ratingBar = productBinding.starsRowBinding.ratingBar,
                reviewsCountText = productBinding.starsRowBinding.reviewsCountText,
                isRatingEnabled = guestMode
            )

            // This call and updateAddToCartButton both work on fabButton. The visibility check
            // after them runs last, so for available products the optimizer's hideBasketButton
            // setting decides whether the cart button is shown.
            productBinding.apply {
                item.applyAvailabilityWithOmnibus(
                    unavailableLayout = unavailableBinding.root,
                    cartButton = fabButton,
                    notifyButton = secondFabButton,
                    image = image,
                    omnibus = omnibus,
                )
            }

            // Setting isChecked in code does not fire the OnClickListener, so binding a row never
            // calls favoriteAction.
            productBinding.checkBox.isChecked = favorites.hasProduct(item.id)

            item.updateAddToCartButton(
                cartItems.filterIsInstance<CartItem>().toSet(),
                productBinding.fabButton,
                hasMore
            )

            // Unavailable products keep the fabButton visibility left by the earlier availability
            // and cart-button calls.
            if (item.isAvailable) {
                productBinding.fabButton.setVisible(
                    !optimizer.hideBasketButton
                )
            }

            // Runs last and casts the holder's item rather than using the item parameter. It
            // therefore relies on the item bound to this holder being a ProductDetails.
            bindOfferSource()
        }

    }

    inner class LoadingViewHolder(binding: ItemLoadingBinding) :
        BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            bind(data as ShopProductsLoading)
        }

        /**
         * The loading row has no data to show; the layout alone is the indicator.
         */
        protected fun bind(item: ShopProductsLoading) {}
    }

    inner class PlpContentViewHolder(private val binding: ItemPlpViewBinding) :
        BaseViewHolder(binding) {

        override fun bindData(data: Any) {
            bind(data as PlpContent)
        }

        /**
         * All rendering is delegated to the plpView inside the layout.
         */
        protected fun bind(item: PlpContent) {
            val plpViewBinding = binding.plpView
            plpViewBinding.bind(item)
        }
    }

    inner class CategoryHeaderViewHolder(private val binding: ItemCategoryHeaderBinding) :
        BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            bind(data as CategoryHeader)
        }

        /**
         * The description view is hidden when the description is null or blank, but its text is
         * still assigned, so a hidden view may hold blank text.
         */
        protected fun bind(item: CategoryHeader) {
            binding.image.loadImageUrl(item.imageUrl)
            val text = binding.text
            text.setVisible(item.description?.isNotBlank() == true)
            text.text = item.description
        }
    }
}
