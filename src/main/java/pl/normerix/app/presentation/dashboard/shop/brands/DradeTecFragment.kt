/*
 * Shows a searchable, indexed list of shop brands and opens the products screen for a tapped
 * brand. Text changes in the search box drive two callbacks: one switches between browse and
 * search mode depending on whether the query is empty, and the other sends non-empty queries to
 * the view model. The view model's state stream is rendered by handleBrandsState, which drives
 * both the refresh spinner and the adapter data.
 */
package pl.normerix.app.presentation.dashboard.shop.brands

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.analytics2.ScreenTracker
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.createBackCallback
import app.ui.extensions.disableRefresh
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateTo
import app.ui.extensions.setupToolbar
import app.ui.extensions.showError
import app.ui.extensions.styleIndexBar
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopBrand
import pl.normerix.app.databinding.FragmentDradeTecBinding
import dradetec.DradeTecAdapter
import dradetec.DradeTecFragmentArgs

class DradeTecFragment : Fragment(R.layout.fragment_shop_brands) {
    private val binding by viewBinding(FragmentDradeTecBinding::bind)
    private val args by navArgs<DradeTecFragmentArgs>()
    private val viewModel by viewModel<DradeTecViewModel>()

    /**
     * Tapping a brand row calls navToProducts with that brand.
     */
    private val adapter = DradeTecAdapter(::navToProducts)
    /**
     * Starts disabled, so back presses get normal handling until a query exists; showSearchMode
     * and showBrowseMode turn it on and off.
     */
    private val backPressedCallback = createBackCallback(::clearSearchText, isEnabled = false)

    private fun performSearch(query: String) {
        // An empty query never reaches the view model. Clearing the text is handled by
        // switchDradeTecSearchView, which goes back to browse mode.
        if (query.isNotEmpty()) viewModel.search(query)
    }

    private fun showSearchMode() = with(binding) {
        backPressedCallback.isEnabled = true
        brandsList.setIndexBarVisibility(false)
    }

    /**
     * Reached when the query becomes empty: back presses stop being intercepted and the index bar
     * hidden during search is shown again.
     */
    private fun showBrowseMode() = with(binding) {
        viewModel.reemit()
        backPressedCallback.isEnabled = false
        brandsList.setIndexBarVisibility(true)
    }

    private fun setupViews() = with(binding) {
        setupToolbar(getString(R.string.menu_fragment_brands))
        brandsList.adapter = adapter
        brandsList.styleIndexBar()
        // The swipe layout serves only as a loading spinner driven by showLoading, so the pull
        // gesture is turned off.
        swipeRefresh.disableRefresh()
        // Kept in disposables so onDestroyView can end it; a recreated view then adds a fresh
        // subscription instead of stacking a second one.
        disposables += search.bindSearchTextChanges(::switchDradeTecSearchView, ::performSearch)
        addBackPressedCallback(backPressedCallback)
    }

    private fun showLoading(loading: Boolean) {
        binding.swipeRefresh.isRefreshing = loading
    }

    private fun switchDradeTecSearchView(query: String) {
        if (query.isEmpty()) showBrowseMode() else showSearchMode()
    }

    private fun clearSearchText() {
        hideKeyboard()
        binding.search.focusInput()
    }

    private fun handleBrandsState(state: DradeTecViewModel.DradeTecState) {
        // Runs for every state, so Loaded, Error or any other non-Loading state clears the
        // spinner.
        showLoading(state == DradeTecViewModel.DradeTecState.Loading)

        when (state) {
            is DradeTecViewModel.DradeTecState.Loaded -> with(state) {
                adapter.setData(
                    items = brands.items,
                    sections = brands.sections.toTypedArray(),
                    positionsForSections = brands.sectionPositions,
                )
            }
            is DradeTecViewModel.DradeTecState.Error -> showError(state.kind)
            else -> Unit
        }
    }

    /**
     * The brand becomes the searchable argument, and the content group comes from this screen's
     * navigation arguments.
     */
    private fun navToProducts(brand: ShopBrand) = navigateTo(
        ShopProductsNav.createPath(args.contentGroup, searchable = brand),
    )

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        viewModel.observeState(viewLifecycleOwner)
            .subscribe(::handleBrandsState)
    }

    private val screenTracker by inject<ScreenTracker>()

    /**
     * Belongs to the fragment, not the view, and clear in onDestroyView leaves it usable for the
     * next view.
     */
    private val disposables = CompositeDisposable()
}
