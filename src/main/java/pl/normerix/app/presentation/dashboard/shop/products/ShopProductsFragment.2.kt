package pl.normerix.app.presentation.dashboard.shop.products

import androidx.fragment.app.Fragment
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.presentation.common.viewModel.FavoritesActivityViewModel
import app.favorites.ProductNotifyViewModel
import app.favorites.SearchViewModel
import pl.normerix.app.presentation.common.viewModel.SignedInActivityViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.dashboard.shop.products.filters.ShopProductsFiltersActivityViewModel

/**
 * Shop product list screen. Each listener and handler below is a property holding a bound
 * reference to this fragment, created once at construction, so every consumer gets the same
 * function object for the fragment's lifetime and can compare it by identity.
 */
class ShopProductsFragment : Fragment() {

    // region LISTENERS
    // Bound references handed to the product list
    private val productClickListener: (ProductDetails, Int) -> Unit = this::navToProduct
    private val favoriteClickListener: (ProductDetails, Int) -> Boolean = this::onFavoriteClicked
    private val addToCartClickListener: (ProductDetails, Int) -> Unit = this::addToCart
    /**
     * Unlike the other listeners it takes no position, so the list passes only the product for a
     * notify click.
     */
    private val notifyClickListener: (ProductDetails) -> Unit = this::onNotifyClicked

    private fun navToProduct(product: ProductDetails, position: Int) {
    }

    private fun onFavoriteClicked(product: ProductDetails, position: Int): Boolean {
        return false
    }

    private fun addToCart(product: ProductDetails, position: Int) {
    }

    private fun onNotifyClicked(product: ProductDetails) {
    }

    // endregion LISTENERS

    // region STATES
    // Bound references handed to the view model observers
    private val searchProductsStateHandler: (SearchViewModel.SearchState) -> Unit =
        this::handleSearchProductsState
    private val shopHeaderStateHandler: (ShopProductsViewModel.ShopHeaderState) -> Unit =
        this::handleShopHeaderState
    private val filtersStateHandler: (ShopProductsFiltersActivityViewModel.FiltersState) -> Unit =
        this::handleFiltersState
    private val favoriteStateHandler: (FavoritesActivityViewModel.FavoritesState) -> Unit =
        this::handleFavoriteState
    /**
     * Add-to-cart and notify navigation arrive as events rather than states, and each has its own
     * handler.
     */
    private val addToCartEventHandler: (AddToCartViewModel.AddToCartEvent) -> Unit =
        this::handleAddToCartEvent
    private val notifyNavigationEventHandler: (ProductNotifyViewModel.ProductNotifyNavigationEvent) -> Unit =
        this::handleNotifyNavigationEvent
    private val signedInStateHandler: (SignedInActivityViewModel.SignedInState) -> Unit =
        this::handleSignedInState

    private fun handleSearchProductsState(state: SearchViewModel.SearchState) {
    }

    private fun handleShopHeaderState(state: ShopProductsViewModel.ShopHeaderState) {
    }

    private fun handleFiltersState(state: ShopProductsFiltersActivityViewModel.FiltersState) {
    }

    private fun handleFavoriteState(state: FavoritesActivityViewModel.FavoritesState) {
    }

    private fun handleAddToCartEvent(event: AddToCartViewModel.AddToCartEvent) {
    }

    private fun handleNotifyNavigationEvent(event: ProductNotifyViewModel.ProductNotifyNavigationEvent) {
    }

    private fun handleSignedInState(state: SignedInActivityViewModel.SignedInState) {
    }

    // endregion STATES
}
