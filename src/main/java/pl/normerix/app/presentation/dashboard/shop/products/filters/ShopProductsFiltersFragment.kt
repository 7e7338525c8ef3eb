/*
 * Shows a screen where the user picks product refinements and a sort option, then hands the
 * selection back before leaving. A fragment-scoped view model loads filters for the refinement and
 * query from the navigation arguments. Each Loaded state fills the grid adapter, reapplies the
 * selection kept in an activity-scoped model and sets up the sort field. Brand and sort choices
 * made on screens opened from here return as events from two other activity-scoped models, which
 * update the adapter or the sort label. The apply button writes the adapter's selection into the
 * activity-scoped model and navigates back.
 */
package pl.normerix.app.presentation.dashboard.shop.products.filters

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import drarorix.ShopDraroRixViewModel
import app.ui.extensions.hide
import app.ui.extensions.navigateBack
import app.ui.extensions.navigateTo
import app.ui.extensions.openWebPage
import app.ui.extensions.setupRefresh
import app.ui.extensions.setupToolbar
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import refinement.ShopFiltersViewModel
import refinement.ShopProductsFiltersFragmentArgs
import refinement.ShopProductsRefinementsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.SortingOptions
import pl.normerix.app.databinding.FragmentShopProductsFiltersBinding
import shop.sorting.SortingOptionsViewModel
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

class ShopProductsFiltersFragment : Fragment(R.layout.fragment_shop_products_filters) {

    private val args: ShopProductsFiltersFragmentArgs by navArgs()
    private val binding: FragmentShopProductsFiltersBinding by viewBinding(FragmentShopProductsFiltersBinding::bind)
    /**
     * The view model gets the searchable's refinement value (null when searchable is null) and the
     * query as parameters through buildSearchParams.
     */
    private val viewModel: ProductsFiltersViewModel by viewModel {
        buildSearchParams()
    }
    /**
     * Activity-scoped, so the chosen refinements and sorting options outlive this fragment's
     * recreation and the screens it opens.
     */
    private val sortingViewModel: ShopFiltersViewModel by activityViewModel()
    private val brandsViewModel: ShopDraroRixViewModel by activityViewModel()
    private val sortingOptionsViewModel: SortingOptionsViewModel by activityViewModel()
    /**
     * The adapter sends brand refinements to navToDraroRix and each filter change to
     * trackFiltersChange.
     */
    private val adapter = ShopProductsRefinementsAdapter(
        ::navToDraroRix,
        ::trackFiltersChange,
    )
    private val screenTracker: ScreenTracker by inject()

    private fun buildSearchParams() = parametersOf(args.searchable?.refineValue(), args.query)

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // setupViews runs first so the list and button are ready before the first state arrives.
        // Each subscription is tied to viewLifecycleOwner, so it ends when the view is destroyed.
        viewModel.observe(viewLifecycleOwner).subscribe(::handleFiltersState)
        brandsViewModel.observeBrands(viewLifecycleOwner).subscribe(::handleBrandsEvent)
        sortingOptionsViewModel.observeState(viewLifecycleOwner).subscribe(::handleSortingOptionsEvent)
        // The apply button label follows the adapter's selected count and starts at 0 from
        // setupViews.
        adapter.observeSelectedCount(viewLifecycleOwner).subscribe(::updateApplyFiltersButton)
    }

    private fun handleFiltersState(it: ProductsFiltersViewModel.State) {
        // The refresh spinner runs only while the state is Loading.
        binding.swipeRefresh.isRefreshing = it == ProductsFiltersViewModel.State.Loading

        // Loading hides both the error view and the content. Error tells the error view whether
        // the failure kind was NETWORK.
        when (it) {
            is ProductsFiltersViewModel.State.Loaded -> showLoadedFilters(it)
            is ProductsFiltersViewModel.State.Loading -> showContent()
            is ProductsFiltersViewModel.State.Error -> showErrorState(it.kind is ApiErrorKind.NETWORK)
        }
    }

    private fun showLoadedFilters(state: ProductsFiltersViewModel.State.Loaded) {
        adapter.setFilters(state.filters)
        // The selection kept in the activity-scoped model outlives this fragment: it is applied
        // to the loaded filters.
        adapter.applySelectedRefinements(sortingViewModel.getRefinements())
        // The loaded sorting options are stored first and then read back. The sort field, its
        // click listener, the FAQ link and the visible groups are set up only when that read
        // returns non-null.
        sortingViewModel.setSortingOptions(state.filters.sortingOptions)

        val sortingOptions = sortingViewModel.getSortingOptions()
        if (sortingOptions != null) {
            // context is null when the fragment is detached, and then the label is skipped.
            context?.let {
                binding.autoCompleteText.setText(sortingViewModel.getSelectedOption()?.getLabelString(it))
            }
            binding.autoCompleteText.setOnClickListener {
                openSortingOptions(sortingOptions)
            }

            setupFaqLink()

            binding.filtersGroup.show()
            binding.scrollView.show()
        }
    }

    private fun setupFaqLink() {
        val onFaqClick: () -> Unit = { openFaqLink() }

        // The header is plain text followed by a FAQ span styled as a link that calls openFaqLink
        // when clicked.
        val spannableText = SpannableBuilder()
            .append(getString(R.string.text_products_filters_header_title))
            .appendWith(
                getString(R.string.text_products_filters_header_title_faq_link),
                TextStyles.linkStyle(),
                TextStyles.clickable(onFaqClick),
            )

        with(binding.labelText) {
            setText(spannableText)
            // Without LinkMovementMethod the clickable span would receive no taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun openFaqLink() {
        val title = getString(R.string.label_link_faq)
        val link = "https://www.shop.example/faq/informacje-o-plasowaniu-ofert/"
        openWebPage(title, link)
    }

    private fun setupViews() = with(binding) {
        setupToolbar(getString(R.string.label_filter_products), R.drawable.ic_close)

        // The grid has 8 columns, and the adapter's lookup sets how many each item takes. For
        // example, an item of span 4 fills half a row.
        val layoutManager = GridLayoutManager(filtersList.context, gridSpanCount).apply {
            spanSizeLookup = adapter.createSpanSizeLookup()
        }

        filtersList.layoutManager = layoutManager
        filtersList.adapter = adapter

        // Tapping the search input clears every selection in the adapter.
        searchInput.setOnClickListener {
            adapter.clearAllSelections()
        }

        // The selection is stored in the activity-scoped model before navigateBack removes this
        // fragment, so it survives the navigation.
        button.setOnClickListener {
            sortingViewModel.applyRefinementsWithDefaultSort(adapter.selectedFilters)
            navigateBack()
        }

        updateApplyFiltersButton(0)

        // Pull-to-refresh and the error retry both call viewModel.subscribe to load again.
        swipeRefresh.setupRefresh {
            viewModel.subscribe()
        }
    }

    private fun showErrorState(isNetworkError: Boolean) {
        binding.errorState.setupErrorState(isNetworkError) {
            viewModel.subscribe()
        }
    }

    private fun showContent() = with(binding) {
        errorState.hide()
        scrollView.hide()
    }

    /**
     * The count is passed as a string into the apply label's format.
     */
    private fun updateApplyFiltersButton(resultCount: Int) {
        binding.button.text = getString(
            R.string.text_products_filters_apply,
            resultCount.toString(),
        )
    }

    /**
     * A chosen sort option is saved in the activity-scoped model and shown in the sort field,
     * unless the fragment has no context.
     */
    private fun handleSortingOptionsEvent(event: SortingOptionsViewModel.SortingAction) =
        when (event) {
            is SortingOptionsViewModel.SortingAction.SortingOptionSelected -> {
                sortingViewModel.setSelectedOption(event.sortingOption)
                context?.let {
                    binding.autoCompleteText.setText(event.sortingOption.getLabelString(it))
                }
            }
        }

    private fun handleBrandsEvent(event: ShopDraroRixViewModel.SheetAction) {
        when (event) {
            is ShopDraroRixViewModel.SheetAction.BrandsSelected -> {
                // A brand chosen on the brand screen goes to the adapter so its selection reflects
                // it.
                adapter.onBrandSelected(event.brandRefinement)
            }
        }
    }

    /**
     * The destination path is built from the refinement, and its label becomes the title of the
     * opened screen.
     */
    private fun navToDraroRix(refinement: BrandSearchRefinement) {
        navigateTo(
            FilterPaths.brandRefinementPath(refinement),
            title = refinement.label,
            singleTop = true,
        )
    }

    private fun trackFiltersChange(value: String, name: String) {
        // Each tracked change also carries the contentGroup from the navigation arguments.
        viewModel.trackEvent(value, name, args.contentGroup)
    }

    /**
     * The option chosen on the opened screen comes back as a SortingOptionSelected event handled
     * by handleSortingOptionsEvent.
     */
    private fun openSortingOptions(sortingOptions: SortingOptions) {
        navigateTo(
            FilterPaths.sortingOptionsPath(sortingOptions),
            singleTop = true,
        )
    }

    companion object {
        private const val gridSpanCount = 8
    }
}
