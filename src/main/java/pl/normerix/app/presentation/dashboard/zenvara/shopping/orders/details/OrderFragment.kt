/*
 * Shows one order passed in as a navigation argument. The summary, delivery, payment and price
 * sections are filled once from args.order when the view is created. The product rows come from
 * the OrderViewModel state stream, and reorder results come from the ReorderViewModel event
 * stream. The reorder button turns orderViewModel.products into reorder items and hands them to
 * reorderViewModel. A Success event reveals reorderStatusView, which the close and cart actions
 * hide again.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.OrderItem
import pl.normerix.app.data.entities.OrderStatus
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.toReorderItems
import pl.normerix.app.domain.products.pricing.ProductPriceCalculator
import pl.normerix.app.helpers.format
import pl.normerix.app.helpers.formatPrice
import pl.normerix.app.helpers.inflate
import pl.normerix.app.helpers.loadImage
import pl.normerix.app.helpers.loadImageTarget
import app.ui.extensions.openDeepLink
import app.ui.extensions.openUrl
import app.ui.extensions.setToolbarTitle
import app.ui.extensions.setVisible
import app.ui.extensions.showError
import pl.normerix.app.helpers.showErrorDialog
import app.ui.extensions.trackScreen
import pl.normerix.app.presentation.common.views.button.AppLoadingButton
import pl.normerix.app.presentation.common.views.button.setLoading
import app.cart2.ReorderViewModel
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState

class OrderFragment : Fragment(R.layout.fragment_order) {

    // Arguments
    private val args by navArgs<OrderFragmentArgs>()

    /**
     * The order from the navigation arguments is given to the view model as its creation
     * parameter, so the view model is tied to the order this fragment was opened with.
     */
    private val orderViewModel by viewModel<OrderViewModel> {
        parametersOf(args.order)
    }

    /**
     * Resolved through the Koin lifecycleScope with this fragment passed as owner, unlike
     * orderViewModel, which uses the plain viewModel delegate.
     */
    private val reorderViewModel by lifecycleScope.viewModel<ReorderViewModel>(this)

    private val productPriceCalculator by inject<ProductPriceCalculator>()

    private val dashboardDeepLinkState by inject<DashboardDeepLinkState>()

    /**
     * CheckResult is suppressed because the values returned by subscribe are dropped; the only
     * lifetime handed to the streams is viewLifecycleOwner.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // BINDING
        bindViews()

        // OBSERVE STATE
        orderViewModel.observeState(viewLifecycleOwner).subscribe(::handleOrderState)
        // Observation starts after bindViews, so the reorder click listener and the static
        // sections already exist when the first state or event arrives.
        reorderViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleReorderEvent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked again each time the fragment comes back
        // to the foreground.
        trackScreen(productPriceCalculator)
    }

    /**
     * Every bind step reads only args.order, not view model state, so their relative order does
     * not matter.
     */
    private fun bindViews() {
        // Order summary
        bindSummary()

        // Order details
        bindDeliveryMethod()
        bindDeliveryAddress()
        bindPaymentMethod()
        bindPrices()

        // Order listeners
        setupClickListeners()
    }

    private fun bindSummary() {
        val order = args.order
        // Title
        setToolbarTitle(getString(R.string.order_number, order.orderNumber))
        // Summary
        requireView().findViewById<TextView>(R.id.statusPreviewText).text = order.status?.let { getString(it.titleRes) }
        requireView().findViewById<TextView>(R.id.creationPreviewText).text = order.creationDate.format()
        requireView().findViewById<TextView>(R.id.pricePreviewText).text = formatPrice(order.totalPrice, order.currency)
        // Tracking
        val shipment = order.shipments.first()
        // Only the first shipment is used, and first() above throws if the order has no shipments.
        // This code only ever shows trackButton and never hides it.
        if (shipment.isTrackingSupported) {
            requireView().findViewById<MaterialButton>(R.id.trackButton).run {
                setVisible(true)
                setOnClickListener { openUrl(shipment.trackingUrl()) }
            }
        }
    }

    private fun bindDeliveryMethod() {
        val order = args.order
        // Uses the same first shipment as the summary, with the same non-empty requirement.
        requireView().findViewById<TextView>(R.id.deliveryMethodText).text = order.shipments.first().name
    }

    private fun bindDeliveryAddress() {
        val address = args.order.shipments.first().shippingAddress
        requireView().findViewById<TextView>(R.id.deliveryPersonalText).text = getString(
            R.string.profile_data_info,
            address.firstName,
            address.lastName,
            address.email,
            address.phoneNumber
        )
        // A null suite becomes an empty string so the formatted address does not contain the word
        // null; the other fields are passed unchanged.
        requireView().findViewById<TextView>(R.id.deliveryAddressText).text = getString(
            R.string.profile_data_address,
            address.address1,
            address.address2,
            address.suite ?: "",
            address.postalCode,
            address.city
        )
    }

    private fun bindPaymentMethod() {
        val order = args.order

        val paymentMethodText = requireView().findViewById<TextView>(R.id.paymentMethodText)
        // Payment titles are joined with a slash, so two instruments render as "A/B" and an empty
        // list renders an empty text.
        paymentMethodText.text = order.paymentInstruments.joinToString("/") { getString(it.titleRes) }

        val paymentMethodIconView = requireView().findViewById<ImageView>(R.id.paymentMethodIcon)
        loadImageTarget(paymentMethodIconView, order.paymentMethodImage)
    }

    private fun bindPrices() {
        val order = args.order
        // Summary
        requireView().findViewById<TextView>(R.id.productsPriceText).text = formatPrice(order.productsPrice, order.currency)
        // Delivery
        requireView().findViewById<TextView>(R.id.deliverySummaryPriceText).text = formatPrice(order.shippingPrice, order.currency)
        // Total
        requireView().findViewById<TextView>(R.id.totalPriceText).text = formatPrice(order.totalPrice, order.currency)
        // Reorder button
        requireView().findViewById<AppLoadingButton>(R.id.reorderButton).setOnClickListener {
            // If products is null or the conversion yields null, the click does nothing: no
            // reorder call is made and no loading state appears.
            orderViewModel.products
                ?.toReorderItems()
                ?.let { reorderViewModel.reorder(it) }
        }
    }

    // Reorder
    private fun setupClickListeners() {
        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            // The close button only dismisses the reorder status panel and leaves everything else
            // unchanged.
            requireView().findViewById<View>(R.id.reorderStatusView).setVisible(false)
        }

        requireView().findViewById<TextView>(R.id.cartText).setOnClickListener {
            requireView().findViewById<View>(R.id.reorderStatusView).setVisible(false)
            // The panel is hidden before navigating, so it is not still showing if the user comes
            // back to this screen.
            requireActivity().openDeepLink(dashboardDeepLinkState)
        }
    }

    // STATE OBSERVERS
    private fun handleReorderEvent(event: ReorderViewModel.ReorderEvent) {
        // Loading is set from every event, so any event other than Loading clears the button
        // spinner, including Success and Error.
        requireView().findViewById<AppLoadingButton>(R.id.reorderButton).setLoading(event == ReorderViewModel.ReorderEvent.Loading)
        when (event) {
            is ReorderViewModel.ReorderEvent.Success -> {
                requireView().findViewById<View>(R.id.reorderStatusView).setVisible(true)
            }
            is ReorderViewModel.ReorderEvent.Error -> {
                // Shows the reorder failure message in a dialog.
                showErrorDialog(event.message, true)
            }
            else -> Unit
        }
    }

    private fun handleOrderState(state: OrderViewModel.OrderState) {
        // Same pattern as the reorder events: the progress bar is visible only in the Loading
        // state and is hidden by any other state.
        showLoading(state == OrderViewModel.OrderState.Loading)

        when (state) {
            is OrderViewModel.OrderState.Success -> {
                // The product rows must be drawn and the button visibility updated from the same
                // items list so the two stay consistent.
                showProducts(state.items)
                updateReorderButton(state.items)
            }
            is OrderViewModel.OrderState.Error -> {
                showError(state.message)
            }
            else -> Unit
        }
    }

    // DATA BINDINGS
    private fun showProducts(items: List<Pair<OrderItem, ProductDetails>>) {
        val productsContainer = requireView().findViewById<LinearLayout>(R.id.productsContainer)
        // Clearing first makes each Success state replace the rows instead of adding duplicates
        // below the old ones.
        productsContainer.removeAllViews()

        items.forEach { (orderItem, productDetails) ->
            val view = requireContext().inflate(R.layout.item_product_order)

            view.findViewById<ImageView>(R.id.productCover).run {
                val imageSize = R.integer.list_item_image_size
                loadImage(productDetails.images, imageSize)
            }
            view.findViewById<TextView>(R.id.nameText).text = productDetails.name
            view.findViewById<TextView>(R.id.descriptionText).text = productDetails.shortDescription
            view.findViewById<TextView>(R.id.quantityText).text = getString(R.string.product_quantity, orderItem.quantity)
            // Row prices use the currency of the order from args, not a currency carried by the
            // product details.
            view.findViewById<TextView>(R.id.priceText).text = formatPrice(orderItem.price, args.order.currency)

            // Not available
            if (!productDetails.isAvailable) {
                // Unavailable products are still listed but covered with a tint; they also do not
                // count toward showing the reorder button.
                view.foreground = ColorDrawable(view.context.getColor(R.color.foreground_tint_secondary))
            }

            productsContainer.addView(view)
        }
    }

    private fun updateReorderButton(items: List<Pair<OrderItem, ProductDetails>>) {
        val reorderButton = requireView().findViewById<AppLoadingButton>(R.id.reorderButton)
        // The button is visible only if the status is not IN_PROGRESS and at least one item is
        // available. For example, an IN_PROGRESS order is always hidden. Two items with one
        // available and a null status are shown. An empty list is hidden because any() returns
        // false.
        val isVisible = args.order.status != OrderStatus.IN_PROGRESS &&
            items.any { it.second.isAvailable }
        reorderButton.setVisible(isVisible)
    }

    private fun showLoading(isVisible: Boolean) {
        val productsProgress = requireView().findViewById<ProgressBar>(R.id.productsProgress)
        // Only the products section shows progress; the statically bound sections stay visible
        // while loading.
        productsProgress.setVisible(isVisible)
    }
}
