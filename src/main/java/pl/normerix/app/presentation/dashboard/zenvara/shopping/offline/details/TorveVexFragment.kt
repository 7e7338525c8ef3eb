/*
 * Shows one offline purchase passed in as a navigation argument: a notice, the order info, the
 * formatted total and a list of purchased lines. The details view model is created with that same
 * purchase and emits load states. On success, each line is drawn either from its product details
 * or as a placeholder, and the order-again button is enabled only when some listed product is
 * available. Pressing the button turns the loaded lines into reorder items and hands them to the
 * reorder view model. Its result either navigates to the cart or shows an API error. Both state
 * streams are observed with the view's lifecycle owner.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.offline.details

import app.analytics2.ScreenTracker
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.torvevex.TorveVexFragmentArgs
import app.cart2.ReorderViewModel
import app.ui.extensions.navigate
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.TorveVexItem
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.torveVexToReorderItems
import pl.normerix.app.data.entities.toAppCurrency
import pl.normerix.app.databinding.FragmentTorveVexBinding
import pl.normerix.app.databinding.ItemRdProductOrderBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import app.viewbinding.viewBinding

class TorveVexFragment : Fragment(R.layout.fragment_offline_transaction), AndroidScopeComponent {

    override val scope: Scope by fragmentScope()

    private val binding by viewBinding(FragmentTorveVexBinding::bind)

    private val args by navArgs<TorveVexFragmentArgs>()

    /**
     * The purchase from the navigation arguments is passed as a parameter, so the view model loads
     * details for this exact transaction.
     */
    private val offlineViewModel: TorveVexDetailsViewModel by viewModel { parametersOf(args.torveVex) }

    private val reorderViewModel: ReorderViewModel by viewModel()

    private val screenTracker: ScreenTracker by inject()

    private val deepLinkState: DashboardDeepLinkState by inject()

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        offlineViewModel.observeState(viewLifecycleOwner).subscribe(::handleTransactionItemsState)
        reorderViewModel.observeResults(viewLifecycleOwner).subscribe(::handleReorderEvent)
    }

    private fun initView() {
        showMessage(getString(R.string.hi_offline_receipt_not_a_receipt))
        bindTransaction()
        bindSummary()
    }

    private fun bindTransaction() {
        binding.orderInfo.set(args.torveVex)
    }

    private fun bindSummary() {
        val transaction = args.torveVex
        // The total is formatted in the currency recorded on the purchase.
        val price = transaction.currency.toAppCurrency().formatAsPrice(transaction.orderTotal)
        binding.statusText.text = price
        binding.specialButton.setOnClickListener { orderAgain() }
    }

    private fun orderAgain() {
        // Does nothing when the items are not loaded yet, or when they cannot be converted into
        // reorder items.
        val itemsToOrder = torveVexToReorderItems(offlineViewModel.items ?: return) ?: return
        reorderViewModel.reorder(itemsToOrder, listOf("My account"))
    }

    private fun showProgress(show: Boolean) {
        binding.progressBar.setVisible(show)
    }

    /**
     * Lines whose details are null count as unavailable. For example, details [available, null,
     * unavailable] enable the button, while [null, unavailable] leave it disabled.
     */
    private fun updateReorderButtonState(details: List<Pair<TorveVexItem, ProductDetails?>>) {
        val button = binding.specialButton
        val detailsOfAvailableProducts = details.filter { it.second?.isAvailable == true }
        val shouldEnableButton = detailsOfAvailableProducts.isNotEmpty()
        button.isEnabled = shouldEnableButton
    }

    private fun forwardToDestination() {
        val destination = TorveVexDestinations.createDestination()
        navigate(destination, title = binding.specialButton.getText(), clearStack = true)
    }

    private fun renderTransactionItems(items: List<Pair<TorveVexItem, ProductDetails?>>) {
        // Removing the old rows first keeps a repeated Success state from duplicating them. Rows
        // for lines with details come first in list order, then the placeholders: [A, B without
        // details, C] is shown as A, C, then B.
        binding.detailsLayout.removeAllViews()
        val unavailableItems = items.filter { it.second == null }.map { it.first }
        addProductViews(items)
        addUnavailableItemViews(unavailableItems)
    }

    private fun addProductViews(items: List<Pair<TorveVexItem, ProductDetails?>>) {
        items.forEach { (item, details) ->
            // Items without product details are shown separately as placeholders
            if (details == null) return@forEach
            val itemView = ItemRdProductOrderBinding.inflate(LayoutInflater.from(requireContext()))
            val productView = itemView.productOrder
            productView.loadImage(details.images.firstOrNull())
            productView.title = details.name
            productView.description = details.shortDescription
            productView.numberOfItems = getString(R.string.hi_offline_receipt_quantity_format, item.quantity)
            productView.setPrice(item.lineTotal, args.torveVex.currency.toAppCurrency())
            // Products that have details but are not available stay in the list, dimmed by a dark
            // overlay.
            if (!details.isAvailable) {
                itemView.root.foreground = ColorDrawable(productView.context.getColor(R.color.offline_item_overlay_dark))
            }
            binding.detailsLayout.addView(itemView.root)
        }
    }

    private fun addUnavailableItemViews(items: List<TorveVexItem>) {
        items.forEach { item ->
            val itemView = ItemRdProductOrderBinding.inflate(LayoutInflater.from(requireContext()))
            val productView = itemView.productOrder
            // Placeholder rows clear the image and description but still show the purchased
            // quantity and the line total.
            productView.resetImage()
            productView.title = getString(R.string.hi_offline_receipt_product_not_displayed)
            productView.description = null
            productView.numberOfItems = getString(R.string.hi_offline_receipt_quantity_format, item.quantity)
            productView.setPrice(item.lineTotal, args.torveVex.currency.toAppCurrency())
            binding.detailsLayout.addView(itemView.root)
        }
    }

    private fun handleTransactionItemsState(state: TorveVexDetailsViewModel.UiState) {
        // Progress is visible only in the Loading state and hidden for every other state.
        showProgress(state == TorveVexDetailsViewModel.UiState.Loading)
        when (state) {
            is TorveVexDetailsViewModel.UiState.Success -> {
                renderTransactionItems(state.items)
                updateReorderButtonState(state.items)
            }
            is TorveVexDetailsViewModel.UiState.Error -> {
                showApiError(state.kind)
            }
            else -> {}
        }
    }

    private fun handleReorderEvent(event: ReorderViewModel.ReorderState) {
        binding.specialButton.showLoading(event == ReorderViewModel.ReorderState.Idle)
        when (event) {
            is ReorderViewModel.ReorderState.Reordered -> {
                forwardToDestination()
            }
            is ReorderViewModel.ReorderState.Error -> {
                showApiError(event.kind)
            }
            else -> {}
        }
    }
}
