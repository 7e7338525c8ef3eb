/*
 * Shows a single order passed in through navigation arguments, renders its static details at view
 * creation, and lets the user reorder its products. Summary, addresses, payment and prices are
 * filled once from the argument order. The product list and the reorder button's enabled state are
 * filled later, from the order view model's state stream. A tap on the reorder button turns the
 * view model's items into reorder requests, and each reorder outcome from the reorder view model
 * leads to its own navigation destination. Both streams are observed with the view lifecycle
 * owner, so they follow the view rather than the fragment.
 */
package pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics2.ScreenTracker
import app.cart2.ReorderViewModel
import app.cells.address.setBillingAddress
import app.cells.address.setInfoCell
import app.cells.address.setShipmentAddress
import org.koin.core.scope.Scope
import org.koin.core.parameter.parametersOf
import app.di.ext.getScope
import androidx.navigation.NavArgsLazy
import app.ui.extensions.formatDateLong
import app.ui.extensions.hide
import app.ui.extensions.openUrl
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.openProductDetails
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import spans.SpannableBuilder
import spans.TextStyles
import app.ui2.lazyScope
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import handler.Lifecycle
import zenvara.orders.details.OrderDetailsFragmentArgs
import zenvara.orders.details.OrderDetailsProductAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.OrderCreatedBy
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.omsItemsToReorderItems
import pl.normerix.app.data.entities.toReorderItems
import pl.normerix.app.data.entities.toText
import pl.normerix.app.databinding.FragmentOrderBinding
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState

class OrderDetailsFragment : Fragment(R.layout.fragment_order), Lifecycle {

    override val model: Scope by lazyScope()

    /**
     * Resolved on first access; throws if the fragment was created without an arguments bundle, so
     * any member reading args.order fails the same way.
     */
    private val args by NavArgsLazy(OrderDetailsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding by viewBinding(FragmentOrderBinding::bind)

    /**
     * The order from the arguments is passed as a constructor parameter, so this view model works
     * on the same order the fragment displays.
     */
    private val orderViewModel: OrderDetailsViewModel by viewModel { parametersOf(args.order) }
    private val reorderViewModel: ReorderViewModel by viewModel()
    /**
     * Looked up on first use from the scope returned by getScope(); the synchronized lazy keeps
     * the lookup to one instance per fragment.
     */
    private val screenTracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(ScreenTracker::class, null, null)
    }
    private val deepLinkState: DashboardDeepLinkState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(DashboardDeepLinkState::class, null, null)
    }

    /**
     * Built on first use, which happens in setupProductsList; the adapter also holds the argument
     * order and two callbacks back into this fragment.
     */
    private val productsAdapter by lazy { createProductsAdapter() }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another screen view.
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Static views are set before subscribing, so a state delivered straight away finds the
        // adapter already attached to the list.
        setupViews()

        orderViewModel.observeState(viewLifecycleOwner).subscribe { handleOrderState(it) }
        reorderViewModel.observeResults(viewLifecycleOwner).subscribe { handleReorderEvent(it) }
    }

    private fun handleOrderState(state: OrderDetailsViewModel.ViewState) {
        // The progress bar shows only for Loading; every other state, including Error, hides it.
        setProgressVisible(state == OrderDetailsViewModel.ViewState.Loading)
        when (state) {
            is OrderDetailsViewModel.ViewState.Success -> {
                // The Success state carries pairs whose second element is the product; the first
                // element is handed to the adapter untouched.
                showProducts(state.orders)
                updateAddToCartFromPairs(state.orders)
            }
            is OrderDetailsViewModel.ViewState.SuccessOms -> {
                // The OMS variant nests products inside each order, so they are flattened into one
                // list; for example, orders with 2 and 3 products give 5 items.
                productsAdapter.setItems(state.orders.flatMap { it.products })
                // Each product's details feed the availability check; an empty list leaves the
                // button disabled.
                updateAddToCart(state.orders.map { it.products.map { it.details } }.flatten())
            }
            is OrderDetailsViewModel.ViewState.Error -> showApiError(state.kind)
            else -> Unit
        }
    }

    /**
     * Everything here comes from the argument order alone, so it is drawn once and does not wait
     * for view model state.
     */
    private fun setupViews() {
        showInfoToast()
        showOrderSummary()
        showShippingAddress()
        showBillingAddress()
        showShippingMethod()
        showPaymentMethod()
        showPrices()
        setupProductsList()
    }

    private fun createProductsAdapter() = OrderDetailsProductAdapter(
        args.order,
        ::onProductClick,
        { partner, source -> navigateToWeltaBex(partner, source) }
    )

    private fun onProductClick(product: ProductDetails) {
        // Offline products have no details screen, so taps on them are ignored.
        if (!product.isOfflineProduct) {
            openProductDetails(product, null, null, arrayOf("My account"))
        }
    }

    private fun showInfoToast() {
        val text = getString(R.string.order_summary_one_tap)
        showMessage(text)
    }

    private fun showOrderSummary() = with(binding) {
        val order = args.order
        val date = order.creationDate.formatDateLong()

        // Only the date substring inside the localized sentence is bolded, so it must appear
        // verbatim in the formatted string.
        textFirst.text = SpannableBuilder(getString(R.string.my_hebe_my_orders_order_placed, date))
            .applyStyle(date, TextStyles.bold())

        val totalPrice = order.currency.formatAsPrice(order.totalPrice)
        val mergedPrices = getString(R.string.my_hebe_my_orders_price, totalPrice)
        textFourth.text = SpannableBuilder(mergedPrices)
            .applyStyle(totalPrice, TextStyles.bold())

        val orderNumber = getString(R.string.my_hebe_order_number, order.orderNumber)
        textSecond.text = SpannableBuilder(orderNumber)
            .applyStyle(order.orderNumber, TextStyles.bold())

        // The extra line is shown for any creator other than CUSTOMER.
        if (order.createdBy != OrderCreatedBy.CUSTOMER) {
            textThird.show()
        } else {
            textThird.hide()
        }
    }

    private fun showShippingMethod() = with(binding) {
        // With no shipping method the cell is left as laid out; the label is null when the order
        // has no shipping address.
        args.order.shippingMethod?.let { method ->
            cellSpecialThird.setInfoCell(
                title = method.name,
                label = args.order.shippingAddress?.toText(),
            )
        }
    }

    private fun showShippingAddress() = with(binding) {
        args.order.shippingAddress?.let {
            cellSpecial.setShipmentAddress(it)
        }
    }

    private fun showBillingAddress() = with(binding) {
        val order = args.order
        // The billing cell appears only when an invoice is required and both a tax number and a
        // billing address exist; any missing piece hides it.
        if (order.taxIdentificationNumber != null && order.invoiceRequired && order.billingAddress != null) {
            cellSpecialSecond.setBillingAddress(order.billingAddress, order.taxIdentificationNumber)
        } else {
            cellSpecialSecond.hide()
        }
    }

    private fun showPaymentMethod() = with(binding) {
        val order = args.order
        // A stored method name wins; otherwise the instrument type titles are joined with a slash,
        // e.g. two instruments give "Card/Voucher".
        cellPayment.setPaymentInfo(
            name = order.paymentMethodName
                ?: order.paymentInstruments.map { it.paymentInstrumentType }.joinToString("/") { getString(it.titleRes) },
            image = order.paymentMethodImage,
        )
        cellPayment.setEndIconVisible(false)
    }

    private fun showPrices() = with(binding) {
        val order = args.order

        cellColumnsSecond.title = getString(R.string.global_products)
        cellColumnsSecond.text = order.currency.formatAsPrice(order.productsPrice)

        cellColumns.title = getString(R.string.basket_delivery)
        cellColumns.text = order.currency.formatAsPrice(order.shippingPrice)

        // Shows the same total as the summary line, formatted with the order currency.
        textSeventh.text = order.currency.formatAsPrice(order.totalPrice)

        // The reorder button starts enabled; updateAddToCart and updateAddToCartFromPairs later
        // enable it only when at least one product is available.
        buttonWideSpecial.setOnClickListener { onReorderClick(it) }
    }

    private fun setupProductsList() {
        binding.recyclerView.adapter = productsAdapter
    }

    private fun showProducts(shipments: List<Pair<*, ProductDetails>>) {
        // The adapter is given both the argument order's shipments and the loaded product pairs to
        // match them.
        productsAdapter.updateShipments(args.order.shipments, shipments)
    }

    private fun updateAddToCart(products: List<ProductDetails>) {
        binding.buttonWideSpecial.isEnabled = products.any { it.isAvailable }
    }

    private fun updateAddToCartFromPairs(products: List<Pair<*, ProductDetails>>) {
        binding.buttonWideSpecial.isEnabled = products.any { it.second.isAvailable }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.setVisible(visible)
    }

    private fun onReorderClick(source: View) {
        // Classic product items and OMS shipments are checked separately, and each source that
        // yields reorder items issues its own reorder request.
        orderViewModel.getProductItems()?.let {
            it.toReorderItems()?.let { items -> reorderViewModel.reorder(items, listOf("My account")) }
        }

        orderViewModel.getShipments()?.let {
            it.omsItemsToReorderItems()?.let { items -> reorderViewModel.reorder(items, listOf("My account")) }
        }
    }

    private fun handleReorderEvent(event: ReorderViewModel.ReorderState) {
        // Passes true only when the state is Idle.
        binding.buttonWideSpecial.showLoading(event == ReorderViewModel.ReorderState.Idle)

        // Each terminal outcome navigates to a fixed destination; any other state changes only the
        // button's loading display.
        when (event) {
            is ReorderViewModel.ReorderState.Reordered -> showReorderAvailableDialog()
            is ReorderViewModel.ReorderState.PartialReorder -> showReorderErrorDialog()
            is ReorderViewModel.ReorderState.ProductsNotAvailableError -> showReorderUnavailableDialog()
            is ReorderViewModel.ReorderState.Error -> showReorderUnknownDialog()
            else -> Unit
        }
    }

    private fun showReorderAvailableDialog() {
        navigateWithTracking(OrderDetailsDirections.toOrderSummary())
    }

    private fun showReorderUnavailableDialog() {
        navigateWithTracking(OrderDetailsDirections.toReturns())
    }

    private fun showReorderErrorDialog() {
        navigateWithTracking(OrderDetailsDirections.toInvoice())
    }

    private fun showReorderUnknownDialog() {
        navigateWithTracking(OrderDetailsDirections.toComplaint())
    }

    private fun navigateToWeltaBex(partner: String?, offerSource: ProductOfferSource) {
        // The partner may be null and is forwarded together with the offer source reported by the
        // adapter.
        navigateWithTracking(OrderDetailsDirections.create(partner, offerSource))
    }
}
