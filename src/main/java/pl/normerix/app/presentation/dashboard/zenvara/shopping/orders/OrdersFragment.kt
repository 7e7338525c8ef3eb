/*
 * Shows the user's orders in a fragment that renders one of four states from OrdersViewModel:
 * loading, empty, error or a loaded list. Loading hides the error view and the list. Empty shows a
 * button that opens a promotion. Error shows a retry action. A loaded list goes into
 * OrdersAdapter. onViewCreated sets up swipe-to-refresh and the recycler before it subscribes to
 * the state stream with viewLifecycleOwner, so the handlers touch binding only while the view
 * exists.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ScreenTracker
import app.di.ext.getScope
import app.ui.extensions.addNearEndListener
import app.ui.extensions.hide
import app.ui.extensions.navigate
import app.ui.extensions.openPromotion
import app.ui.extensions.setupRefresh
import app.ui.extensions.show
import app.ui.extensions.trackFragmentScreen
import handler.Lifecycle
import app.dashboard.orders.OrdersAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.databinding.FragmentOrdersBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.getPromotionId
import org.koin.core.scope.Scope
import app.ui2.koinScope
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersFragment :
    Fragment(R.layout.fragment_orders),
    Lifecycle {

    private val binding by viewBinding(FragmentOrdersBinding::bind)

    /**
     * Built when the fragment is constructed, with method references as item callbacks, so it
     * outlives each view and is reattached in setupRecycler.
     */
    private val adapter = OrdersAdapter(::navToOrder, ::navToWeltaBex)

    private fun navToOrder(
        order: Order,
        orderId: String?,
    ) {
        navigate(OrderDestinations.orderDetailsPath(order))
    }

    private fun navToWeltaBex(
        tokenId: String?,
        source: ProductOfferSource,
    ) {
        navigate(OrderDestinations.weltaBexPath(tokenId, source))
    }

    private val viewModel: OrdersViewModel by viewModel()

    override val model: Scope by koinScope()

    private fun setupRecycler() =
        binding.recyclerView.apply {
            adapter = this@OrdersFragment.adapter
            // Reuse view holders for updated items.
            itemAnimator =
                object : DefaultItemAnimator() {
                    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
                }
            // Calls viewModel.refreshIfConnected whenever scrolling comes near the end of the
            // list.
            addNearEndListener(viewModel::refreshIfConnected)
        }

    private fun setupSwipeRefresh() =
        with(binding) {
            // A swipe reloads through loadOrders. The recycler is configured only through this
            // method, so skipping it would leave the list without an adapter.
            refreshLayout.setupRefresh { viewModel.loadOrders() }
            setupRecycler()
        }

    /**
     * Resolved from the DI scope on first access, not at construction. The tracker is first needed
     * in onResume; the two values below are first needed on an empty-state button tap.
     */
    private val tracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(ScreenTracker::class, null, null)
    }
    private val deepLinkState: DashboardDeepLinkState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(DashboardDeepLinkState::class, null, null)
    }
    private val sessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(AppSessionConfig::class, null, null)
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(tracker)
    }

    private fun showEmptyState() =
        with(binding) {
            emptyState.show()
            // Set again on each Empty state, and the new listener replaces the old one. The
            // promotion id is read from sessionConfig at tap time.
            emptyState.setButtonOnClickListener {
                openPromotion(deepLinkState, sessionConfig.getPromotionId())
            }
        }

    private fun showErrorState(isNoInternet: Boolean) =
        with(binding) {
            // Default text is used only for the NETWORK error kind; any other kind passes false.
            errorState.setupErrorState(
                withDefaultText = isNoInternet,
                refreshAction = { viewModel.loadOrders() },
            )
        }

    private fun hideErrorAndList() =
        with(binding) {
            errorState.hide()
            recyclerView.hide()
        }

    private fun showOrders(
        orders: List<Order>,
        isReload: Boolean,
    ) {
        binding.emptyState.hide()
        // The isReload flag from the Success state is passed to the adapter unchanged.
        adapter.refreshItems(orders, isReload)
        binding.recyclerView.show()
    }

    private fun handleOrdersState(state: OrdersViewModel.OrdersUiState) {
        // The spinner runs only for Loading, so any other state stops it, including one that
        // arrives after a swipe.
        binding.refreshLayout.isRefreshing = state == OrdersViewModel.OrdersUiState.Loading

        when (state) {
            OrdersViewModel.OrdersUiState.Empty -> showEmptyState()
            is OrdersViewModel.OrdersUiState.Error -> showErrorState(isNoInternet = state.kind is ApiErrorKind.NETWORK)
            is OrdersViewModel.OrdersUiState.Success -> showOrders(state.orders, isReload = state.isReload)
            // The empty state is not hidden here; it stays until a Success state hides it.
            OrdersViewModel.OrdersUiState.Loading -> hideErrorAndList()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefresh()
        // The subscription comes after setup, so the first state finds the recycler and refresh
        // layout ready.
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleOrdersState)
    }
}
