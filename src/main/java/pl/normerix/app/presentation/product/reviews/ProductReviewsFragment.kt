/*
 * Shows a product's reviews in a list, with a filter button in the bar and a share entry in the
 * menu. Once the view exists, it starts a review load for the session's language, wires the list,
 * then subscribes to two streams. One carries review states from this fragment's own view model
 * and the other carries filter selections from a view model shared at activity level. Each review
 * state toggles the spinner and then fills the list, shows an empty layout, or shows an API error.
 * A filter selection reloads reviews with the chosen grades, and the result comes back through the
 * same state handler.
 */
package pl.normerix.app.presentation.product.reviews

import app.analytics2.ScreenTracker
import app.reviews.ProductReviewsAdapter
import app.reviews.ProductReviewsFragmentArgs
import app.ui.extensions.disableRefresh
import app.ui.extensions.hide
import app.ui.extensions.navigateTo
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setDivider
import app.ui.extensions.setupProductReviewBar
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.ProductReview
import pl.normerix.app.databinding.FragmentProductReviewsBinding
import pl.normerix.app.presentation.product.reviews.ProductReviewsViewModel.ReviewsState
import app.productreviews.filters.ProductReviewFiltersViewModel
import app.productreviews.filters.ProductReviewFiltersViewModel.ReviewFilterAction
import app.productreviews.filters.ProductReviewFiltersViewModel.ReviewFilterAction.FiltersSelected

class ProductReviewsFragment : Fragment(R.layout.fragment_product_reviews), AndroidScopeComponent {

  override val scope: Scope by fragmentScope()

  private val productArgs: ProductReviewsFragmentArgs by navArgs()
  private val binding by viewBinding(FragmentProductReviewsBinding::bind)

  /**
   * The view model is keyed by the product id from the navigation arguments, which are read lazily
   * on its first access.
   */
  private val reviewsViewModel: ProductReviewsViewModel by viewModel { parametersOf(productArgs.product.id) }
  /**
   * Scoped to the activity so that selections made on the filter screen reach this fragment
   * through the same instance.
   */
  private val filtersViewModel: ProductReviewFiltersViewModel by activityViewModel()
  private val reviewsAdapter = ProductReviewsAdapter(::onOptionsClicked)

  private val analytics by inject<ScreenTracker>()
  private val sessionConfig by inject<AppSessionConfig>()

  override fun onResume() {
    super.onResume()
    trackFragmentScreen(analytics)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Called without grades, unlike the reload that follows a filter selection.
    reviewsViewModel.loadReviews(sessionConfig.marketDefaults.languageIsoCode)

    setupRecyclerView()

    reviewsViewModel.observeState(viewLifecycleOwner).subscribe(::handleReviewsState)

    filtersViewModel.observeFilters(viewLifecycleOwner).subscribe(::handleFiltersEvent)
  }

  /**
   * Clears the list first so that no earlier reviews stay behind the empty layout. With no grades
   * applied, it shows the product container and a bar without a filter button. With grades
   * applied, it shows the list sheet, whose button reloads reviews for the same language without
   * passing grades.
   */
  private fun updateEmptyState() {
    reviewsAdapter.clear2()

    if (reviewsViewModel.grades.isEmpty()) {
      binding.containerProduct.show()
      setupProductReviewBar(
        binding.container,
        getString(R.string.screen_title_product_reviews),
        productArgs.product
      )
    } else {
      binding.listSheet.show()
      binding.listSheet.setButtonOnClickListener {
        reviewsViewModel.loadReviews(sessionConfig.marketDefaults.languageIsoCode)
      }
    }
  }

  private fun handleFiltersEvent(action: ReviewFilterAction) {
    when (action) {
      is FiltersSelected -> {
        reviewsViewModel.loadReviews(
          sessionConfig.marketDefaults.languageIsoCode,
          grades = action.filters
        )
      }
    }
  }

  private fun handleReviewsState(reviewsState: ReviewsState) {
    // Every state other than Loading turns the spinner off, so Success, Empty and Error all end
    // the refresh indicator.
    setRefreshing(reviewsState == ReviewsState.Loading)
    when (reviewsState) {
      is ReviewsState.Success -> showReviews(reviewsState.results)
      is ReviewsState.Empty -> updateEmptyState()
      is ReviewsState.Error -> showApiError(reviewsState.kind)
      ReviewsState.Loading -> Unit // the spinner is shown through setRefreshing above
    }
  }

  private fun showReviews(reviews: List<ProductReview>) {
    binding.containerProduct.hide()
    binding.listSheet.hide()
    // Rebuilds the bar with the filter button, because the empty path may have set it up without
    // one.
    setupNavBar()
    reviewsAdapter.refreshItems(reviews, true)
  }

  private fun navToFilterProductReviews() {
    // Passes the currently applied grades to the filter destination as an array.
    navigateWithTracking(
      ReviewDestinations.filterReviewsPath(reviewsViewModel.grades.toTypedArray()),
      sourceScreen = requireContext().getString(R.string.product_reviews_filter),
      addBackstackInfo = true
    )
  }

  private fun onOptionsClicked(review: ProductReview) {
    navigateTo(ReviewDestinations.reviewOptionsPath(review.abuseReportUrl))
  }

  private fun setupNavBar() {
    // Needed for onCreateOptionsMenu to run, so the share item appears only once reviews have been
    // shown or the list has been set up.
    setHasOptionsMenu(true)
    setupProductReviewBar(
      binding.container,
      getString(R.string.screen_title_product_reviews),
      productArgs.product,
      buttonStartData = Triple(
        getString(R.string.product_reviews_filter),
        R.drawable.ic_filter,
        ::navToFilterProductReviews
      )
    )
  }

  private fun setupRecyclerView(): RecyclerView {
    setupNavBar()
    // Turns off the pull gesture, while setRefreshing still drives the same layout's indicator
    // during loads.
    binding.pagerSpecial.disableRefresh()
    binding.pagerOption.adapter = this.reviewsAdapter
    binding.pagerOption.setDivider()
    return binding.pagerOption
  }

  private fun setRefreshing(refreshing: Boolean) {
    binding.pagerSpecial.isRefreshing = refreshing
  }

  private fun navToShare(message: String) {
    navigateWithTracking(
      ReviewDestinations.reviewsPath(),
      sourceScreen = message,
      addBackstackInfo = true
    )
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.multi_product, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Only the share item is handled here; returning false leaves every other item to other
    // handlers.
    return if (item.itemId == R.id.action_multi_share) {
      navToShare(item.title.toString())
      true
    } else {
      false
    }
  }
}
