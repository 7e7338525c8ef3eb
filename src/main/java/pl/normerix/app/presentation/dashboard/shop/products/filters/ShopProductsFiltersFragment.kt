package pl.normerix.app.presentation.dashboard.shop.products.filters

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import brands.ShopBrandRefinementsActivityViewModel
import app.ui.extensions.hide
import app.ui.extensions.navigateBack
import app.ui.extensions.navigateTo
import app.ui.extensions.openWebPage
import app.ui.extensions.setupRefresh
import app.ui.extensions.setupToolbar
import app.ui.extensions.show
import app.ui.extensions.trackScreen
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
import sorting.ShopSortingOptionsActivityViewModel
import text.SpanBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

class ShopProductsFiltersFragment : Fragment(R.layout.fragment_shop_products_filters) {

    private val args: ShopProductsFiltersFragmentArgs by navArgs()
    private val binding: FragmentShopProductsFiltersBinding by viewBinding(FragmentShopProductsFiltersBinding::bind)
    private val viewModel: ShopProductsFiltersViewModel by viewModel {
        buildSearchParams()
    }
    /**
     * Activity-scoped models are shared with the brand and sorting screens, so their results reach
     * this fragment after navigating back.
     */
    private val sortingViewModel: ShopFiltersViewModel by activityViewModel()
    private val brandsViewModel: ShopBrandRefinementsActivityViewModel by activityViewModel()
    private val sortingOptionsViewModel: ShopSortingOptionsActivityViewModel by activityViewModel()
    private val adapter = ShopProductsRefinementsAdapter(
        ::navToDraroRix,
        ::trackFiltersChange,
    )
    private val screenTracker: ScreenTracker by inject()

    /**
     * The refine value is null when no searchable was passed.
     */
    private fun buildSearchParams() = parametersOf(args.searchable?.refineValue(), args.query)

    override fun onResume() {
        super.onResume()
        trackScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        viewModel.observe(viewLifecycleOwner).subscribe(::handleFiltersState)
        brandsViewModel.observe(viewLifecycleOwner).subscribe(::handleBrandsEvent)
        sortingOptionsViewModel.observe(viewLifecycleOwner).subscribe(::handleSortingOptionsEvent)
        adapter.observe(viewLifecycleOwner).subscribe(::updateApplyFiltersButton)
    }

    private fun handleFiltersState(it: ShopProductsFiltersViewModel.FiltersState) {
        // The refresh spinner runs only while loading; loaded and error states stop it.
        binding.swipeRefresh.isRefreshing = it == ShopProductsFiltersViewModel.FiltersState.Loading

        when (it) {
            is ShopProductsFiltersViewModel.FiltersState.Loaded -> showLoadedFilters(it)
            is ShopProductsFiltersViewModel.FiltersState.Loading -> showContent()
            is ShopProductsFiltersViewModel.FiltersState.Error -> showErrorState(it.kind is ApiErrorKind.NETWORK)
        }
    }

    private fun showLoadedFilters(state: ShopProductsFiltersViewModel.FiltersState.Loaded) {
        adapter.submitFilters(state.filters)
        // Items come from the activity-scoped model, not from this state, so refinements kept
        // there outlive this fragment.
        adapter.setItems(sortingViewModel.getRefinements())
        sortingViewModel.setSortingOptions(state.filters.sortingOptions)

        val sortingOptions = sortingViewModel.sortingOptions
        // Without sorting options, neither the sorting group nor the loaded view is shown, even
        // though the adapter already holds the new filters.
        if (sortingOptions != null) {
            // Skipped when detached from a context, leaving the previous label in place.
            context?.let {
                binding.autoCompleteText.setText(sortingViewModel.selectedOption?.getLabelString(it))
            }
            // The listener captures the options from this load; each reload replaces it.
            binding.autoCompleteText.setOnClickListener {
                openSortingOptions(sortingOptions)
            }

            setupFaqLink()

            binding.sortingGroup.show()
            binding.loadedView.show()
        }
    }

    private fun setupFaqLink() {
        val onFaqClick: (View) -> Unit = { openFaqLink() }

        val spannableText = SpanBuilder()
            .append(getString(R.string.text_products_filters_header_title))
            .appendWithSpans(
                getString(R.string.text_products_filters_header_title_faq_link),
                TextStyles.linkStyle(),
                TextStyles.clickable(onFaqClick),
            )

        with(binding.labelText) {
            setText(spannableText)
            // Clickable spans only receive taps with a link movement method set.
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

        // The adapter's lookup decides how many of the 8 spans each item takes.
        val layoutManager = GridLayoutManager(filtersList.context, gridSpanCount).apply {
            spanSizeLookup = adapter.createSpanSizeLookup()
        }

        filtersList.layoutManager = layoutManager
        filtersList.adapter = adapter

        // Tapping the search input drops every selected refinement.
        searchInput.setOnClickListener {
            adapter.clearAllSelections()
        }

        button.setOnClickListener {
            // The selection is stored in the activity-scoped model before leaving, since this
            // fragment's own view model is discarded on back.
            sortingViewModel.setFilters(adapter.getSelectedFilters())
            navigateBack()
        }

        // Shows a count of 0 until the adapter reports a result count.
        updateApplyFiltersButton(0)

        // Pull-to-refresh resets the view model, which reloads the filters.
        swipeRefresh.setupRefresh {
            viewModel.reset()
        }
    }

    private fun showErrorState(isNetworkError: Boolean) {
        binding.errorStateLayout.setupErrorState(isNetworkError) {
            viewModel.reset()
        }
    }

    private fun showContent() = with(binding) {
        errorStateLayout.hide()
        loadedView.hide()
    }

    private fun updateApplyFiltersButton(resultCount: Int) {
        binding.button.text = getString(
            R.string.text_products_filters_apply,
            resultCount.toString(),
        )
    }

    private fun handleSortingOptionsEvent(event: ShopSortingOptionsActivityViewModel.SortingOptionEvent) =
        when (event) {
            is ShopSortingOptionsActivityViewModel.SortingOptionEvent.SortingOptionSelected -> {
                sortingViewModel.setSelectedOption(event.sortingOption)
                // Without a context the option is still stored but the label keeps its old text.
                context?.let {
                    binding.autoCompleteText.setText(event.sortingOption.getLabelString(it))
                }
            }
        }

    private fun handleBrandsEvent(event: ShopBrandRefinementsActivityViewModel.BrandsEvent) {
        when (event) {
            is ShopBrandRefinementsActivityViewModel.BrandsEvent.BrandsSelected -> {
                adapter.onBrandSelected(event.brandRefinement)
            }
        }
    }

    private fun navToDraroRix(refinement: BrandSearchRefinement) {
        navigateTo(
            ShopProductsFiltersFragmentDirections.toShopDraroRix(refinement),
            title = refinement.label,
            singleTop = true,
        )
    }

    private fun trackFiltersChange(value: String, name: String) {
        // The source from the navigation arguments is attached to every tracked change.
        viewModel.trackEvent(value, name, args.source)
    }

    private fun openSortingOptions(sortingOptions: SortingOptions) {
        navigateTo(
            ShopProductsFiltersFragmentDirections.toShopSortingOptions(sortingOptions),
            singleTop = true,
        )
    }

    companion object {
        private const val gridSpanCount = 8
    }
}
