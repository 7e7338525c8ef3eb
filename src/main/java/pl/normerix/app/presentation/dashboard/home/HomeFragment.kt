package pl.normerix.app.presentation.dashboard.home

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import home.HomeViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.data.entities.tracking.FeaturedProductsContentOptimizer
import pl.normerix.app.databinding.FragmentHome2Binding
import app.favorites.ProductNotifyViewModel
import pl.normerix.app.presentation.common.viewModel.SearchableStateViewModel
import pl.normerix.app.presentation.common.viewModel.ShopSearchViewModel
import pl.normerix.app.presentation.common.viewModel.SignedInActivityViewModel
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import promotion.PromotionAnalyticsHelper

class HomeFragment : Fragment(R.layout.fragment_home_2) {

    private val lbxTracker: LBXTracker by inject()
    private val featuredProductsContentOptimizer: FeaturedProductsContentOptimizer by inject()
    private val dashboardDeepLinkState: DashboardDeepLinkState by inject()
    private val promotionAnalyticsHelper: PromotionAnalyticsHelper by inject()
    private val analyticsManager: AnalyticsManager by inject()

    private val shopSearchSharedViewModel by viewModel<ShopSearchViewModel>()
    private val addToCartViewModel by viewModel<AddToCartViewModel>()
    private val viewModel by viewModel<HomeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from the layout given to the constructor; the binding
        // is kept only locally, so nothing holds the view after destruction.
        val binding = FragmentHome2Binding.bind(view)

        // Home content callbacks are handed over as function references
        binding.fragmentHome2Hv.onSeeAllClicked = ::navToShopProducts
        binding.fragmentHome2Hv.onSeeAllBrandsClicked = ::seeAllBrandsClicked
        binding.fragmentHome2Hv.onProductItemSelected = ::productItemSelected
        binding.fragmentHome2Hv.onDeeplinkItemSelected = ::deeplinkItemSelected
        binding.fragmentHome2Hv.onInspirationsClicked = ::openInspirationsWebView
        binding.fragmentHome2Hv.onAddToCartClicked = ::addToCartClicked
        binding.fragmentHome2Hv.onShowAllCategoriesClicked = ::showAllCategories

        binding.fragmentHome2Sv.onQueryChanged = ::onQueryChanged
        binding.fragmentHome2Sv.performSearch = ::performSearch

        // Collectors run in the view's lifecycle scope, so they are cancelled when the view is
        // destroyed, not the fragment, and restart on the next onViewCreated.
        val viewLifecycleScope = viewLifecycleOwner.lifecycleScope

        // Each flow gets its own coroutine because collect suspends until the flow ends, so a
        // second collect in the same coroutine would never start.
        viewLifecycleScope.launch {
            shopSearchSharedViewModel.searchableViewState.collect(::handleSearchableViewState)
        }

        viewLifecycleScope.launch {
            viewModel.notifyNavigationEvent.collect(::handleNotifyNavigationEvent)
        }

        viewLifecycleScope.launch {
            viewModel.signedInState.collect(::handleSignedInState)
        }
    }

    private fun handleSearchableViewState(viewState: SearchableStateViewModel.SearchableViewState) {
    }

    private fun handleNotifyNavigationEvent(event: ProductNotifyViewModel.ProductNotifyNavigationEvent) {
    }

    private fun handleSignedInState(eventSource: SignedInActivityViewModel.SignedInState) {
        // Every signed-in state emitted is passed to both the shared search view model and the
        // home view model, in that order.
        shopSearchSharedViewModel.handleLoginState(eventSource)

        viewModel.handleLoginState(eventSource)
    }

    private fun productItemSelected(contentId: HomePageContentId, item: ProductDetails) {
        // Selecting a product always sets its target quantity to 1, keyed by uid, before the
        // selection is tracked.
        viewModel.setTargetQuantity(item.uid, 1)
        promotionAnalyticsHelper.trackProductSelected(
            uid = item.uid,
            list = contentId.homePageValue
        )
    }

    private fun navToShopProducts(contentId: HomePageContentId, searchable: ShopSearchable) {
        // The home section's homePageValue travels on as analyticsList, so the product screen can
        // attribute later events to that list.
        findNavController().navigate(
            HomeFragmentDirections.actionHomeFragmentToShopProducts(
                searchable = searchable,
                searchableId = searchable.value,
                analyticsList = contentId.homePageValue
            )
        )
    }

    private fun addToCartClicked(
        contentId: HomePageContentId,
        item: ProductDetails,
        quantity: Int
    ) {
        viewModel.setTargetQuantity(item.uid, quantity)
    }

    private fun showAllCategories(contentId: HomePageContentId) {
        // The collection is tracked by typeValue before leaving the screen.
        promotionAnalyticsHelper.trackCollectionSelected(contentId.typeValue)
        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToGuestSheet())
    }

    private fun seeAllBrandsClicked(contentId: HomePageContentId) {
        promotionAnalyticsHelper.trackCollectionSelected(contentId.typeValue)
        findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToShopBestsellers())
    }

    private fun deeplinkItemSelected(contentId: HomePageContentId, deeplink: String) {
        // The string is matched against the navigation graph's deep links; navigate(Uri) throws
        // IllegalArgumentException when no destination matches.
        findNavController().navigate(deeplink.toUri())
    }

    private fun openInspirationsWebView(
        contentId: HomePageContentId,
        url: String,
        title: String
    ) {
        findNavController().navigate(
            HomeFragmentDirections.actionHomeFragmentToWebView(
                url = url,
                title = title
            )
        )
    }

    private fun onQueryChanged(query: String) {
        shopSearchSharedViewModel.querySearch(query)
    }

    private fun performSearch(query: String) {
    }
}
