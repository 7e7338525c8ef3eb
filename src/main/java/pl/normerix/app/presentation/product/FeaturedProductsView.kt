/*
 * Shows a titled list of featured products with a progress bar, and passes each item click on to
 * callbacks that the host supplies. setupFeaturedProducts must run first, because it creates the
 * adapter and stores the favorite callbacks that every other method relies on. Calling anything
 * else before it fails on an uninitialized lateinit property. Favorite clicks go through
 * favoriteCheck, which either enable method or setFavorites fills in, and its Boolean result is
 * handed back to the adapter.
 */
package pl.normerix.app.presentation.product

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.ProductDetails
import app.recycler.EdgeSpacingItemDecoration
import app.ui.extensions.replaceItemDecoration
import app.ui.extensions.setVisible
import pl.normerix.app.presentation.dashboard.home.FeaturedProductsAdapter

class FeaturedProductsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var addOrRemoveFavorite: (ProductDetails) -> Unit
    private lateinit var navigateToFavoritesGuest: () -> Unit
    private lateinit var featuredAdapter: FeaturedProductsAdapter

    // Favorite click handler for the current mode; null until one is chosen.
    private var favoriteCheck: ((ProductDetails) -> Boolean)? = null

    init {
        View.inflate(context, R.layout.layout_featured_products, this)
    }

    /**
     * Returns false while no mode is set, so a click before then does nothing. Otherwise it
     * returns the mode's result: true after toggling, false after redirecting a guest.
     */
    private fun onFavoriteClicked(details: ProductDetails) = favoriteCheck?.invoke(details) ?: false

    fun enableFavoriteToggle() {
        featuredAdapter.refreshFavorites()
        favoriteCheck = {
            addOrRemoveFavorite(it)
            true
        }
    }

    /**
     * Guest mode opens the guest favorites flow instead of changing any favorite, and it reports
     * false.
     */
    fun enableGuestFavoriteRedirect() {
        featuredAdapter.refreshFavorites()
        favoriteCheck = {
            navigateToFavoritesGuest()
            false
        }
    }

    fun setupFeaturedProducts(
        titleId: Int,
        productSelected: (String) -> Unit,
        addOrRemoveFavorite: (ProductDetails) -> Unit,
        addToCart: (ProductDetails) -> Unit,
        onNotifyClicked: (ProductDetails) -> Unit,
        navigateToFavoritesGuest: () -> Unit,
    ) {
        this.addOrRemoveFavorite = addOrRemoveFavorite
        this.navigateToFavoritesGuest = navigateToFavoritesGuest

        // The adapter's item click receives a whole product and passes only its id on to
        // productSelected.
        featuredAdapter = FeaturedProductsAdapter(
            { productSelected(it.id) },
            ::onFavoriteClicked,
            addToCart,
            onNotifyClicked
        )

        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.replaceItemDecoration(EdgeSpacingItemDecoration(recycler.resources, R.dimen.space_content, R.dimen.space_content))
        recycler.adapter = featuredAdapter

        findViewById<TextView>(R.id.titleText).text = context.getString(titleId)
    }

    /**
     * Shows either the progress bar or the recycler, never both.
     */
    fun setLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.progress).setVisible(loading)
        findViewById<RecyclerView>(R.id.recycler).setVisible(!loading)
    }

    fun setProducts(products: List<ProductDetails>) {
        // An empty list hides this whole view, including the title, and not only the recycler.
        setVisible(products.isNotEmpty())
        featuredAdapter.setItems(products)
    }

    fun setCartItems(cartItems: List<CartItem>) {
        featuredAdapter.setCartItems(cartItems)
    }

    fun setFavorites(data: List<FavoriteItem>) {
        featuredAdapter.setFavorites(data)
        // Receiving favorites also switches to toggle mode when no mode has been chosen yet.
        favoriteCheck = favoriteCheck ?: { addOrRemoveFavorite(it); true }
    }
}
