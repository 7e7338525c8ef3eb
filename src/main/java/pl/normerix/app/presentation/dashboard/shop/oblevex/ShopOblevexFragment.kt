/*
 * Shows a refreshable list of oblevex items for the category in the navigation arguments and turns
 * taps into navigation. OblevexViewModel loads the list and publishes states. handleOblevexState
 * maps each state onto the list, the error view and the refresh spinner. Pull-to-refresh and the
 * error view's retry both call loadOblevex again. Taps reach handleLink through the adapter; both
 * it and the nav bar's search button build their destination with ShopPaths.create, using the
 * contentGroup from the arguments.
 */
package pl.normerix.app.presentation.dashboard.shop.oblevex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.analytics2.ScreenTracker
import app.recycler.VerticalSpacingItemDecoration
import app.ui.extensions.hide
import app.ui.extensions.navigate
import app.ui.extensions.openUrl
import app.ui.extensions.setupNavBar
import app.ui.extensions.setupRefresh
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import calvalor.OblevexAdapter
import calvalor.ShopOblevexFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.NoveltyItem
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.databinding.FragmentShopBannerCategoriesBinding
import pl.normerix.app.presentation.deeplink.getCategoryDeepLink

/**
 * Lists the oblevex for the category in the navigation arguments and routes taps on them to a
 * category screen or a URL.
 */
class ShopOblevexFragment : Fragment(R.layout.fragment_shop_banner_categories) {

    private val shopViewModel by navArgs<ShopOblevexFragmentArgs>()
    private val binding by viewBinding { FragmentShopBannerCategoriesBinding.bind(it) }
    private val oblevexViewModel by viewModel<OblevexViewModel>()
    /**
     * Built once per fragment instance, so the same adapter and click callback are attached to the
     * list again whenever the view is recreated.
     */
    private val adapter = OblevexAdapter(onItemClicked = ::handleLink)
    private val screenTracker: ScreenTracker by inject()

    // Category deep links open the product list in the app, any other link is opened as a URL.
    private fun handleLink(novelty: NoveltyItem) {
        val link = novelty.link
        val categoryDeepLink = link.getCategoryDeepLink()
        if (categoryDeepLink != null) {
            // A non-null deep link splits into a path id and optional filters; null filters stay
            // null rather than becoming an empty array.
            val (pathId, filters) = categoryDeepLink
            val path =
                ShopPaths.create(
                    shopViewModel.contentGroup,
                    searchable = pathId,
                    refinements = filters?.toTypedArray(),
                )
            navigate(path, sourceLabel = null, popCurrent = true)
        } else {
            openUrl(link)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only when the fragment is first created.
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before subscribing, so the adapter is attached before the first state
        // is rendered; the subscription is tied to viewLifecycleOwner, the view's lifecycle.
        setupViews()

        oblevexViewModel.observeState(viewLifecycleOwner).subscribe(::handleOblevexState)
    }

    private fun setupViews() {
        setupNavBar(
            binding.navbar,
            pageName = shopViewModel.category.name,
            buttonEndData =
                Triple(
                    requireContext().getString(R.string.search_products),
                    null,
                    { openSearch(shopViewModel.category) },
                ),
        )

        binding.categoriesList.run {
            adapter = this@ShopOblevexFragment.adapter
            addItemDecoration(
                VerticalSpacingItemDecoration(
                    requireContext(),
                    R.dimen.spacing_xs,
                ),
            )
        }
        binding.refreshLayout.setupRefresh { oblevexViewModel.loadOblevex() }
    }

    private fun showErrorState(isNetwork: Boolean) {
        // The retry action runs the same load as pull-to-refresh.
        binding.errorState.setupErrorState(isNetwork) { oblevexViewModel.loadOblevex() }
    }

    private fun handleOblevexState(state: OblevexViewModel.State) {
        // The spinner is on only in Idle; Loaded and Error both turn it off.
        binding.refreshLayout.isRefreshing = state == OblevexViewModel.State.Idle
        when (state) {
            is OblevexViewModel.State.Loaded -> {
                binding.categoriesList.show()
                adapter.setItems(state.oblevex)
            }
            is OblevexViewModel.State.Error -> {
                binding.categoriesList.hide()
                // Only the NETWORK kind passes true; every other error kind passes false.
                showErrorState(state.kind is ApiErrorKind.NETWORK)
            }
            is OblevexViewModel.State.Idle -> {
                // Idle hides the error view but leaves the list as it was, so earlier items stay
                // on screen while the spinner shows.
                binding.errorState.hide()
            }
        }
    }

    private fun openSearch(searchable: ShopSearchable?) {
        val path =
            ShopPaths.create(
                contentGroup = shopViewModel.contentGroup,
                searchable = searchable,
            )
        navigate(path, sourceLabel = null, popCurrent = true)
    }
}
