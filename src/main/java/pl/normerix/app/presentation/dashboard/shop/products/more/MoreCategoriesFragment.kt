/*
 * Shows the subcategories of the current shop searchable and opens the product list for whichever
 * one the user taps. A Koin view model built from the navigation arguments emits states.
 * handleCategoryState turns each state into the refresh spinner plus the header and list, the
 * error view, or hidden content. Pull-to-refresh and the error retry both restart loading through
 * viewModel.subscribe(). On a tap, categorySelected appends the category name to the analytics
 * content group and navigates through PathToShopProducts, either with the category as the
 * searchable or wrapped in a ShopQuery when a search text is present.
 */
package pl.normerix.app.presentation.dashboard.shop.products.more

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.hide
import app.ui.extensions.navigateTo
import app.ui.extensions.setupLayoutManager
import app.ui.extensions.setupRefresh
import app.ui.extensions.setupToolbar
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import app.morecategories.MoreCategoriesAdapter
import app.morecategories.MoreCategoriesFragmentArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.SeeMore
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopQuery
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.databinding.FragmentMoreCategoriesBinding
import app.viewbinding.viewBinding

class MoreCategoriesFragment : Fragment(R.layout.fragment_more_categories) {

    /**
     * The navigation arguments. They supply the searchable, query, refinements and
     * contentGroup used below.
     */
    private val args: MoreCategoriesFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentMoreCategoriesBinding::bind)

    /**
     * Scoped to this fragment, and built with the searchable, the query and the refinements in
     * that order; null refinements stay null instead of becoming an empty list.
     */
    private val viewModel by viewModel<MoreCategoriesViewModel>(
        ownerProducer = { this },
        parameters = { 
            parametersOf(
                args.searchable,
                args.query,
                args.refinements?.toList()
            ) 
        }
    )
    
    /**
     * Created with the fragment, before any view exists; it only forwards the tapped category.
     */
    private val categoryAdapter = MoreCategoriesAdapter {
        categorySelected(it)
    }

    private val screenTracker by inject<ScreenTracker>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the product list tracks the screen again.
        trackFragmentScreen(screenTracker, args.contentGroup.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before the subscription, so the first emitted state
        // already has a list to fill; the subscription follows the view lifecycle, not the
        // fragment's.
        setupViews()
        viewModel.observeState(viewLifecycleOwner).subscribe {
            handleCategoryState(it)
        }
    }

    // Copies the promotion id of the current searchable onto the selected category.
    private fun applyParentPromotion(
        searchable: ShopSearchable?, 
        category: ShopCategory
    ) {
        when (searchable) {
            is ShopPromotion -> {
                // The promotion itself is the parent, so its own id is copied.
                category.parentPromotionId = searchable.id
            }
            is ShopCategory -> {
                // A nested category passes on the promotion id it already inherited, which may be
                // null.
                category.parentPromotionId = searchable.parentPromotionId
            }
            is SeeMore.Promotion -> {
                category.parentPromotionId = searchable.id
            }
            else -> Unit
        }
    }

    private fun setupViews() {
        setupToolbar(getString(R.string.product_categories), R.drawable.ic_shop_green)

        binding.categoriesList.apply {
            adapter = categoryAdapter
            setupLayoutManager()
        }

        binding.refreshLayout.setupRefresh {
            // Pull-to-refresh reloads the same way as the error retry.
            viewModel.subscribe()
        }
    }

    private fun showErrorState(isConnectionError: Boolean) {
        // The connection flag selects which error variant is shown, and retry calls subscribe()
        // again.
        binding.errorState.setupErrorState(isConnectionError) {
            viewModel.subscribe()
        }
    }

    private fun showCategories(selectedName: String, categories: List<ShopCategory>) {
        binding.sectionHeader.setHeaderText(selectedName)
        binding.sectionHeader.show()
        categoryAdapter.setItems(categories)
        binding.categoriesList.show()
    }

    private fun hideContent() {
        binding.errorState.hide()
        binding.categoriesList.hide()
        binding.sectionHeader.hide()
    }

    private fun categorySelected(category: ShopCategory) {
        val contentGroup = args.contentGroup.toMutableList()
        // A missing name is added as an empty string, so the path always grows by one: ["Shop"]
        // with "Shoes" gives ["Shop", "Shoes"].
        contentGroup.add(category.name ?: "")

        // With a query, the category only narrows the same search text and gets no parent
        // promotion; without one, the category, mutated in place by applyParentPromotion, becomes
        // the searchable.
        val navDirection = when (val query = args.query) {
            null -> {
                applyParentPromotion(args.searchable, category)
                PathToShopProducts.create(
                    contentGroup = contentGroup.toTypedArray(),
                    searchable = category,
                )
            }
            else -> {
                PathToShopProducts.create(
                    contentGroup = contentGroup.toTypedArray(),
                    query = ShopQuery(query.value, category)      
                )
            }
        }

        navigateTo(
            navDirection,
            title = category.name,
        )
    }

    private fun handleCategoryState(state: MoreCategoriesViewModel.State) {
        // The spinner shows only while loading, and every other state stops it.
        binding.refreshLayout.isRefreshing = state is MoreCategoriesViewModel.State.Loading

        return when (state) {
            is MoreCategoriesViewModel.State.Loaded -> showCategories(
                selectedName = state.moreCategories.selectedName,
                categories = state.moreCategories.categories
            )
            is MoreCategoriesViewModel.State.Error -> {
                // The section header is left as it was, so a header from an earlier load stays
                // visible next to the error.
                binding.categoriesList.hide()
                showErrorState(state.kind is ApiErrorKind.NETWORK)
            }

            is MoreCategoriesViewModel.State.Loading -> hideContent()
        }
    }
}
