/*
 * Shows a category tree for a shop query and lets the user pick categories. The picked categories
 * are applied to the activity-scoped filter view model, and then the screen navigates back. The
 * state view model is built from the navigation arguments, and each state it emits drives the
 * refresh indicator, the tree binding and the apply button label.
 */
package pl.normerix.app.presentation.dashboard.shop.products.more.lbx

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.disableRefresh
import app.ui.extensions.setupToolbar
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import navargs.LBXCategoryFiltersFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.CategorySearchRefinement
import pl.normerix.app.databinding.FragmentMoreLbxCategoriesBinding
import refinement.ShopFiltersViewModel
import app.viewbinding.viewBinding

class LBXCategoryFiltersFragment : Fragment(R.layout.fragment_more_lbx_categories) {

    private val args by navArgs<LBXCategoryFiltersFragmentArgs>()
    private val binding by viewBinding(FragmentMoreLbxCategoriesBinding::bind)
    /**
     * Scoped to the activity, so the refinements applied here reach the screen this fragment
     * returns to.
     */
    private val filterViewModel by activityViewModel<ShopFiltersViewModel>()
    /**
     * Parameters go in order: the query, then the refinements copied to a list. Null refinements
     * stay null.
     */
    private val stateViewModel by viewModel<CategoryRefinementViewModel> {
        parametersOf(
            args.query,
            args.refinements?.toList()
        )
    }

    private val tracker by inject<ScreenTracker>()

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen tracks it again.
        trackFragmentScreen(tracker, args.contentGroup.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // Tied to the view lifecycle, so rendering stops when the view is destroyed even if the
        // fragment lives on.
        stateViewModel.observeState(viewLifecycleOwner).subscribe(::renderState)
    }

    private fun setupViews() {
        setupToolbar(getString(R.string.more_categories_toolbar), R.drawable.ic_navi_back_16)
        // Pull-to-refresh is off, and the layout serves only as a loading indicator.
        binding.refreshLayout.disableRefresh()
    }

    private fun renderState(state: CategoryRefinementViewModel.State) {
        // The indicator is on only for Loading. Error and Loaded both hide it.
        showLoading(state == CategoryRefinementViewModel.State.Loading)
        when (state) {
            is CategoryRefinementViewModel.State.Error -> showApiError(state.kind)
            is CategoryRefinementViewModel.State.Loaded -> {
                // The label is set once now and again through the tree's change callback.
                showSelectedCount(state.rootRefinement)
                binding.categoryTree.bind(state.rootRefinement) {
                    showSelectedCount(state.rootRefinement)
                }
                // Listeners are reassigned on every Loaded state, so they capture the latest root
                // refinement.
                binding.titleView.setOnClickListener { stateViewModel.clearSelection() }
                binding.applyButton.setOnClickListener {
                    val selected = state.rootRefinement.filterSelectedValues()
                    filterViewModel.applyRefinementsWithDefaultSort(listOf(selected))
                    (requireActivity() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            else -> Unit
        }
    }

    private fun showSelectedCount(refinement: CategorySearchRefinement) {
        // Sums the hit counts of the selected values rather than counting them. For example,
        // selections with 12 and 5 hits show 17.
        val selectedCount = refinement.filterSelectedValues().values.sumOf { it.hitCount }
        binding.applyButton.text = resources.getString(R.string.more_apply_template, selectedCount.toString())
    }

    private fun showLoading(loading: Boolean) {
        binding.refreshLayout.isRefreshing = loading
    }

}
