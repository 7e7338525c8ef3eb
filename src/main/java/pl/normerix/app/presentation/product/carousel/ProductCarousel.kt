/*
 * Shows a titled horizontal list of products with a section header, optional "see more" action,
 * loading state and cart and favorite markers. One of the setup methods must run first, because it
 * stores the callbacks and builds the adapter that setCartItems, setFavorites, setProducts,
 * enableFavoriteToggle and enableGuestFavoriteMode all use. Favorite taps are not passed to the
 * adapter as a fixed callback. They go through onFavoriteClicked, which defers to itemPredicate,
 * so the favorite behaviour can switch between toggling and guest navigation after setup without
 * rebuilding the adapter.
 */
package pl.normerix.app.presentation.product.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.recycler.EdgeSpacingItemDecoration
import app.ui.extensions.replaceItemDecoration
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.databinding.LayoutProductCarouselBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import product.carousel.ProductCarouselAdapter

class ProductCarousel(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    val binding = LayoutProductCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var carouselAdapter: ProductCarouselAdapter

    /**
     * Decides what a favorite tap does and what result the adapter gets back. It stays null until
     * setFavorites or one of the enable methods assigns it.
     */
    private var itemPredicate: ((ProductDetails, Int) -> Boolean)? = null

    private lateinit var addOrRemoveFavorite: (ProductDetails, Int) -> Unit

    private lateinit var navigateToFavoritesGuest: () -> Unit

    private lateinit var contentOptimizer: FeaturedProductsContentOptimizer

    /**
     * Passed to the adapter by reference, so it reads itemPredicate at tap time. It returns false
     * when no mode has been chosen yet, true in toggle mode, and false in guest mode after
     * navigating.
     */
    private fun onFavoriteClicked(product: ProductDetails, position: Int) =
        itemPredicate?.invoke(product, position) ?: false

    /**
     * When isWrapping is false, the header gets 32 pixels of top padding and 16 of bottom padding,
     * while keeping its horizontal padding. A null color leaves the current text color unchanged.
     */
    private fun updateTitle(isWrapping: Boolean, textColorRes: Int?) = with(binding.sectionHeader) {
        setVariant(isWrapping)

        if (textColorRes != null) {
            setTextColor(textColorRes)
        }

        if (!isWrapping) {
            setPadding(paddingLeft, 32, paddingRight, 16)
        }
    }

    fun setCartItems(cartItems: List<CartItem>) {
        carouselAdapter.setCartItems(cartItems)
    }

    /**
     * This assigns the same toggle behaviour as enableFavoriteToggle, but it keeps the given
     * favorites instead of clearing them.
     */
    fun setFavorites(data: List<FavoriteItem>) {
        carouselAdapter.setFavorites(data)
        itemPredicate = { item, position ->
            addOrRemoveFavorite.invoke(item, position)
            true
        }
    }

    fun setProducts(products: List<ProductDetails>) {
        // An empty list hides the whole carousel, header included, and a later non-empty list
        // shows it again.
        setVisible(products.isNotEmpty())
        carouselAdapter.setItems(products)
    }

    /**
     * The progress bar and the list are always shown opposite each other.
     */
    fun setLoading(isLoading: Boolean) {
        binding.progressBar.setVisible(isLoading)
        binding.recyclerView.setVisible(!isLoading)
    }

    fun hideActionText() {
        binding.sectionHeader.setActionTextOrHide(null)
    }

    fun setupWithTitle(
        @StringRes title: Int,
        productSelected: (Int, ProductDetails) -> Unit,
        addOrRemoveFavorite: (ProductDetails, Int) -> Unit,
        addToCart: (ProductDetails, Int) -> Unit,
        onNotifyClicked: (ProductDetails) -> Unit,
        navigateToFavoritesGuest: () -> Unit,
        contentOptimizer: FeaturedProductsContentOptimizer,
        isOutOfStockGridView: Boolean,
        onOmnibusEvent: (OmnibusEvent) -> Unit,
        onSupplierClicked: (String?, ProductOfferSource) -> Unit,
    ) {
        val titleString = context.getString(title)
        setupCarousel(
            titleString,
            productSelected,
            addOrRemoveFavorite,
            addToCart,
            onNotifyClicked,
            navigateToFavoritesGuest,
            contentOptimizer,
            isOutOfStockGridView,
            onOmnibusEvent,
            onSupplierClicked,
        )
    }

    fun setupWithStringRes(
        @StringRes titleRes: Int,
        productSelected: (Int, ProductDetails) -> Unit,
        addOrRemoveFavorite: (ProductDetails, Int) -> Unit,
        addToCart: (ProductDetails, Int) -> Unit,
        onNotifyClicked: (ProductDetails) -> Unit,
        navigateToFavoritesGuest: () -> Unit,
        contentOptimizer: FeaturedProductsContentOptimizer,
        topPadding: Boolean,
        textColorRes: Int,
        isOutOfStockGridView: Boolean,
        onOmnibusEvent: (OmnibusEvent) -> Unit,
        onSupplierClicked: (String?, ProductOfferSource) -> Unit,
    ) {
        // topPadding is passed as isWrapping, so passing false is what applies the fixed padding
        // from updateTitle.
        updateTitle(topPadding, textColorRes)

        val title = context.getString(titleRes)
        setupCarousel(
            title,
            productSelected,
            addOrRemoveFavorite,
            addToCart,
            onNotifyClicked,
            navigateToFavoritesGuest,
            contentOptimizer,
            isOutOfStockGridView,
            onOmnibusEvent,
            onSupplierClicked,
        )
    }

    fun showSeeMore(
        @StringRes title: Int,
        seeMoreAction: () -> Unit
    ) {
        binding.sectionHeader.setActionTextOrHide(context.getString(title))
        binding.sectionHeader.setActionClick {
            seeMoreAction.invoke()
        }
    }

    /**
     * Each call builds a new adapter, so items, cart items and favorites set on an earlier adapter
     * are not carried over and must be set again. The favorite callback is stored here but is only
     * used once setFavorites or enableFavoriteToggle installs a predicate that calls it.
     */
    fun setupCarousel(
        title: String,
        productSelected: (Int, ProductDetails) -> Unit,
        addOrRemoveFavorite: (ProductDetails, Int) -> Unit,
        addToCart: (ProductDetails, Int) -> Unit,
        onNotifyClicked: (ProductDetails) -> Unit,
        navigateToFavoritesGuest: () -> Unit,
        contentOptimizer: FeaturedProductsContentOptimizer,
        isOutOfStockGridView: Boolean,
        onOmnibusEvent: (OmnibusEvent) -> Unit,
        onSupplierClicked: (String?, ProductOfferSource) -> Unit,
    ) {
        this.addOrRemoveFavorite = addOrRemoveFavorite
        this.navigateToFavoritesGuest = navigateToFavoritesGuest
        this.contentOptimizer = contentOptimizer

        carouselAdapter = ProductCarouselAdapter(
            productSelected,
            ::onFavoriteClicked,
            addToCart,
            onNotifyClicked,
            null,
            contentOptimizer,
            isOutOfStockGridView,
            onOmnibusEvent,
            onSupplierClicked
        )

        // The adapter is attached after the spacing decoration, which uses the first and last
        // offsets for the edge items.
        binding.recyclerView.run {
            replaceItemDecoration(
                EdgeSpacingItemDecoration(
                    resources,
                    R.dimen.carousel_item_offset_first,
                    R.dimen.carousel_item_offset_last
                )
            )
            adapter = carouselAdapter
        }

        binding.sectionHeader.setHeaderText(title)
    }

    fun enableFavoriteToggle() {
        // Favorites are cleared first, so no item shows as a favorite until new data arrives, for
        // example through setFavorites.
        carouselAdapter.clearFavorites()

        itemPredicate = { item, position ->
            addOrRemoveFavorite.invoke(item, position)
            true
        }
    }

    fun enableGuestFavoriteMode() {
        carouselAdapter.clearFavorites()

        // In guest mode, a tap opens the guest favorites flow and reports false, instead of
        // changing the item's favorite state.
        itemPredicate = { _, _ ->
            navigateToFavoritesGuest.invoke()
            false
        }
    }

}
