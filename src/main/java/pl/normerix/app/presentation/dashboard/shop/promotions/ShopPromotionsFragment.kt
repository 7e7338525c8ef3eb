/*
 * Shows a list of shop promotions loaded by `PromotionsViewModel` and reports clicks and
 * impressions to it. `onViewCreated` first wires up the views, then subscribes
 * `handlePromotionsState` to the view model's state, and then starts a load. Each `Loaded` state
 * refills the adapter and swaps in a new scroll listener bound to that item list. Tapping a
 * promotion, or the nav bar's "see all" button, opens the products screen through
 * `ShopPromotionsDirections`. Screen views go to the injected `ScreenTracker` on every resume.
 */
package pl.normerix.app.presentation.dashboard.shop.promotions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ScreenTracker
import app.promotions.ShopPromotionsAdapter
import app.promotions.ShopPromotionsArgs
import app.recycler.VerticalSpacingItemDecoration
import app.ui.extensions.hide
import app.ui.extensions.navigateTo
import app.ui.extensions.openWebPage
import app.ui.extensions.setupNavBar
import app.ui.extensions.setupRefresh
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.ShopPromotion
import pl.normerix.app.data.entities.ShopSearchable
import pl.normerix.app.databinding.FragmentShopBannerCategoriesBinding
import pl.normerix.app.presentation.dashboard.shop.promotions.PromotionsViewModel.PromotionsState

class ShopPromotionsFragment : Fragment(R.layout.fragment_shop_banner_categories) {
    private val navArgs: ShopPromotionsArgs by navArgs()
    private val binding by viewBinding(FragmentShopBannerCategoriesBinding::bind)
    private val viewModel: PromotionsViewModel by viewModel()
    /**
     * The adapter is built once per fragment instance; its first callback handles item taps and
     * its second opens the support page.
     */
    private val adapter: ShopPromotionsAdapter = ShopPromotionsAdapter(
        ::onPromotionClick,
        ::navToMoreInfo,
    )

    private val analytics: ScreenTracker by inject()
    /**
     * Holds the listener added for the latest item list, so the next `Loaded` state can remove it
     * first. Otherwise listeners would pile up and keep tracking against older lists.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private fun navToMoreInfo() =
        openWebPage(getString(R.string.support_label), getString(R.string.support_url))

    /**
     * Sends `extra` as the searchable, leaves the query null, and uses the extra's name as the
     * destination title.
     */
    private fun navToProducts(extra: ShopSearchable) {
        navigateTo(
            ShopPromotionsDirections.create(contentGroup = arrayOf("Promotions page"), extra),
            title = extra.name,
        )
    }

    /**
     * The click is recorded before navigating, while this fragment is still current.
     */
    private fun onPromotionClick(shopPromotion: ShopPromotion, position: Int) {
        viewModel.trackClick(shopPromotion, position, listOf("Promotions page"))
        navToProducts(shopPromotion)
    }

    /**
     * The `items` list is captured by the listener, so positions are read against the list from
     * the `Loaded` state that attached it.
     */
    private fun attachScrollListener(items: List<*>) {
        val layoutManager = binding.categoriesList.layoutManager as LinearLayoutManager
        scrollListener?.let { binding.categoriesList.removeOnScrollListener(it) }

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    // `findFirstVisibleItemPosition` returns -1 when no item is visible, and the
                    // negative check skips that case.
                    if (items.isNotEmpty() && firstVisibleItemPosition >= 0) {
                        (items[firstVisibleItemPosition] as? ShopPromotion)?.let { shopSearchable ->
                            // Nothing tracked yet: report every promotion up to the first visible one
                            if (viewModel.shownIds.isEmpty()) {
                                if (firstVisibleItemPosition >= 0) {
                                    // Example: if nothing has been tracked yet and the first
                                    // visible position is 3, `trackView` is called for positions 0
                                    // to 3 (up to four calls). Items that are not `ShopPromotion`
                                    // are skipped.
                                    for (i in 0..firstVisibleItemPosition) {
                                        (items[i] as? ShopPromotion)?.let {
                                            viewModel.trackView(it, i, listOf("Promotions page"))
                                        }
                                    }
                                }
                            } else {
                                // This runs on every scroll callback, so the same first visible
                                // promotion can be passed to `trackView` many times.
                                viewModel.trackView(shopSearchable, firstVisibleItemPosition, listOf("Promotions page"))
                            }
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // An out-of-range position is only printed; scrolling and later tracking go
                    // on.
                    e.printStackTrace()
                }
            }
        }
        scrollListener = listener
        binding.categoriesList.addOnScrollListener(listener)
    }

    private fun setupViews() {
        // The "see all" button opens the products screen for the whole category from the nav args,
        // not for a single promotion.
        setupNavBar(
            binding.navbar,
            pageName = navArgs.category.name,
            buttonEndData = Triple(requireContext().getString(R.string.see_all), null) { navToProducts(navArgs.category) },
        )

        binding.categoriesList.apply {
            adapter = this@ShopPromotionsFragment.adapter
            addItemDecoration(VerticalSpacingItemDecoration(requireContext(), R.dimen.content_margin))
        }

        // Pull-to-refresh goes through the same `load` call as the first load and the error retry.
        binding.refreshLayout.setupRefresh {
            viewModel.load()
        }
    }

    private fun showErrorState(enableNoNetwork: Boolean) {
        binding.errorState.setupErrorState(enableNoNetwork) {
            viewModel.load()
        }
    }

    private fun handlePromotionsState(state: PromotionsState) {
        // The refresh spinner is shown only during `Loading`, and every other state turns it off.
        binding.refreshLayout.isRefreshing = state == PromotionsState.Loading

        when (state) {
            is PromotionsState.Loaded -> {
                binding.categoriesList.show()
                adapter.setItems(state.promotions)
                attachScrollListener(state.promotions)
            }
            is PromotionsState.Error -> {
                binding.categoriesList.hide()
                // The no-network variant of the error view is shown only when the error kind is
                // `NETWORK`; its retry action calls `load` again.
                showErrorState(state.kind is ApiErrorKind.NETWORK)
            }
            is PromotionsState.Loading -> {
                // Loading only hides the error view. The list stays as it was until the next
                // `Loaded` or `Error` state.
                binding.errorState.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to this screen from another one counts again.
        trackFragmentScreen(analytics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        // The state is observed through `viewLifecycleOwner`, so the subscription follows the
        // view's lifetime, and a recreated view both subscribes again and reloads.
        viewModel.observeState(viewLifecycleOwner).subscribe(::handlePromotionsState)
        viewModel.load()
    }
}
