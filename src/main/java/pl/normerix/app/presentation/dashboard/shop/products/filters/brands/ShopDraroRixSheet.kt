/*
 * Shows a bottom sheet for choosing brand refinements, with an indexed, sectioned brand list, a
 * text search and a strip of the brands chosen so far. Search text changes either switch the index
 * bar on or off or ask the sheet-scoped view model to search. That view model's full, filtered and
 * selected streams feed the two adapters. Taps in either list toggle a brand in that view model.
 * The button passes the built refinement to the activity-scoped view model and dismisses the
 * sheet.
 */
package pl.normerix.app.presentation.dashboard.shop.products.filters.brands

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import drarorix.ShopDraroRixAdapter
import drarorix.ShopDraroRixSheetArgs
import drarorix.ShopDraroRixViewModel
import drarorix.ShopSelectedDraroRixAdapter
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.cancelIfActive
import app.ui.extensions.createBackCallback
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.replaceItemDecoration
import app.ui.extensions.show
import app.ui.extensions.styleIndexBar
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopProductSearchRefinementValue
import pl.normerix.app.databinding.SheetShopDraroRixBinding
import io.reactivex.rxjava3.disposables.Disposable
import app.recycler.EdgeSpacingItemDecoration
import app.viewbinding.viewBinding

class ShopDraroRixSheet : BaseBottomSheetFragment(R.layout.sheet_shop_brand_refinements) {

    private val binding: SheetShopDraroRixBinding by viewBinding(SheetShopDraroRixBinding::bind)

    private val args by navArgs<ShopDraroRixSheetArgs>()

    private val shopProductsViewModel by activityViewModel<ShopDraroRixViewModel>()
    /**
     * Scoped to this sheet and created with the refinement passed in the navigation arguments.
     */
    private val brandsViewModel by viewModel<BrandsViewModel> {
        parametersOf(args.brandRefinement)
    }

    /**
     * Holds the search-text subscription made in setupViews; cancelled in onDestroyView so it ends
     * with the view.
     */
    private var disposable: Disposable? = null

    /**
     * Both adapters send taps to the same toggle, so a brand can be switched from either list.
     */
    private val brandsAdapter = ShopDraroRixAdapter(::onBrandSelectionChanged)

    private val selectedBrandsAdapter = ShopSelectedDraroRixAdapter(::onBrandSelectionChanged)

    /**
     * Enabled only while a search term is present (see disableIndexBar), so back then runs
     * clearSearchText.
     */
    private val backCallback = createBackCallback(::clearSearchText)

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.cancelIfActive()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // All three streams are bound to viewLifecycleOwner rather than the fragment.
        brandsViewModel.observeState(viewLifecycleOwner).subscribe(::handleBrandsState)
        brandsViewModel.observeFiltered(viewLifecycleOwner).subscribe(::handleSearchBrandsState)
        brandsViewModel.observeSelected(viewLifecycleOwner).subscribe(::handleSelectedBrandsState)
    }

    private fun handleBrandsState(state: BrandsViewModel.BrandsState) {
        // The full list keeps its section headers and positions for the index bar.
        brandsAdapter.submitSections(state.items, state.sections.toTypedArray(), state.sectionPositions)
    }

    private fun handleSearchBrandsState(items: List<ShopProductSearchRefinementValue>) {
        // Search results are shown as a flat list with no sections.
        brandsAdapter.submitSections(items, emptyArray(), emptyList())
    }

    private fun handleSelectedBrandsState(items: List<ShopProductSearchRefinementValue>) {
        updateSelectedList(items)
        // The brand list is fully rebound so each row redraws against the new selection, even
        // though its items are unchanged.
        brandsAdapter.notifyDataSetChanged()
        showSelectedCount(items.size)
    }

    private fun onBrandSelectionChanged(value: ShopProductSearchRefinementValue) {
        brandsViewModel.toggleBrand(value)
    }

    private fun applySelection() {
        // Toggles stay local to brandsViewModel until this call hands the built refinement to the
        // activity-scoped view model.
        shopProductsViewModel.selectBrands(brandsViewModel.buildRefinement())
        dismiss()
    }

    private fun clearSearchText() {
        hideKeyboard()
        binding.search.focusInput()
    }

    private fun setupViews() = with(binding) {
        disposable = search.bindSearchTextChanges(::switchShopProductsSearchView, ::performSearch)

        indexList.adapter = brandsAdapter
        indexList.styleIndexBar()

        selectedBrandsRecycler.replaceItemDecoration(EdgeSpacingItemDecoration(resources, R.dimen.room, R.dimen.room))
        selectedBrandsRecycler.adapter = selectedBrandsAdapter

        button.setOnClickListener { applySelection() }

        addBackPressedCallback(backCallback)

        // The label reads 0 until the first selected emission arrives.
        showSelectedCount(0)
    }

    private fun performSearch(term: String) {
        // An empty term is not searched; enableIndexBar brings back the full list instead.
        if (term.isNotEmpty()) brandsViewModel.searchBrands(term)
    }

    private fun switchShopProductsSearchView(term: String) {
        if (term.isEmpty()) enableIndexBar() else disableIndexBar()
    }

    private fun enableIndexBar() = with(binding) {
        // Republishing the full state replaces any search results still in the adapter.
        brandsViewModel.publishState()
        backCallback.isEnabled = false

        indexList.setIndexBarVisibility(true)
    }

    private fun disableIndexBar() = with(binding) {
        backCallback.isEnabled = true

        indexList.setIndexBarVisibility(false)
    }

    private fun showSelectedCount(count: Int) {
        binding.button.text = getString(R.string.shop_product_search_brand_button, count.toString())
    }

    private fun updateSelectedList(items: List<ShopProductSearchRefinementValue>) {
        if (items.isEmpty()) {
            binding.selectedBrandsRecycler.hide()
        } else {
            binding.selectedBrandsRecycler.show()
        }
        // Must run before setItems, since afterwards itemCount equals items.size. For example, an
        // adapter holding 2 and a new list of 3 gives true, then a scroll to index 2.
        val grown = isSelectionGrown(items)

        selectedBrandsAdapter.setItems(items)

        // Bring the newly added brand into view
        if (grown) {
            binding.selectedBrandsRecycler.smoothScrollToPosition(selectedBrandsAdapter.itemCount - 1)
        }
    }

    private fun isSelectionGrown(items: List<ShopProductSearchRefinementValue>): Boolean {
        // Only growth counts; removals or an equal size never scroll.
        return items.size > selectedBrandsAdapter.itemCount
    }

}
