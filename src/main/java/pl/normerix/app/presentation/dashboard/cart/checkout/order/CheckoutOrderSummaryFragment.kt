/*
 * Shows the summary of the order that OrderViewModel loads for args.orderId. onViewCreated wires
 * the checkout button and subscribes handleCheckoutOrderSummaryState to the view model's events
 * through viewLifecycleOwner. Every event sets the loader and content visibility; a Success event
 * also fills the footer and title and passes the order to bindOrderBadges. Marketplace orders get
 * a badge list through the adapter field, and other orders get a note and optional badge text.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics2.ScreenTracker
import app.checkout.summary.CheckoutOrderSummaryBadgeAdapter
import app.checkout.summary.CheckoutOrderSummaryFragmentArgs
import org.koin.core.scope.Scope
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.fragmentScope
import org.koin.core.parameter.parametersOf
import spans.SpannableBuilder
import spans.TextStyles
import app.ui.extensions.hide
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.setVisible
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import handler.Lifecycle
import pl.normerix.app.R
import pl.normerix.app.data.entities.Order
import pl.normerix.app.databinding.FragmentCheckoutOrderSummaryBinding

class CheckoutOrderSummaryFragment : Fragment(R.layout.fragment_checkout_order_summary), Lifecycle {
    override val model: Scope by fragmentScope()
    private val args by navArgs<CheckoutOrderSummaryFragmentArgs>()
    private val binding by viewBinding(FragmentCheckoutOrderSummaryBinding::bind)
    /**
     * Passing args.orderId as a parameter makes the view model work on that specific order.
     */
    private val orderViewModel by viewModel<OrderViewModel> { parametersOf(args.orderId) }
    private val analyticsTracker by inject<ScreenTracker>()
    /**
     * A single adapter serves the fragment instance and is bound again on each Success event.
     */
    private val marketplaceAdapter = CheckoutOrderSummaryBadgeAdapter()

    //region Private methods.

    private fun setContentVisible(isVisible: Boolean) {
        binding.scrollContainer.setVisible(isVisible)
    }

    private fun setProgressVisible(isVisible: Boolean) {
        binding.loadingBar.setVisible(isVisible)
    }

    private fun handleCheckoutOrderSummaryState(state: OrderViewModel.OrderEvent) {
        // Visibility follows the event: Loading shows only the loader, Success shows only the
        // content, and Error hides both and shows the error.
        val isSuccess = state is OrderViewModel.OrderEvent.Success

        if (state is OrderViewModel.OrderEvent.Success) {
            val order = state.order
            binding.footerText.text = getString(R.string.common_order_number, order.orderNumber)
            // The title changes only when the shipping address has an email. Otherwise it keeps
            // the text it already had, and the email is styled as a link inside the message.
            order.shippingAddress?.email?.let { email ->
                binding.titleText.text = SpannableBuilder()
                    .append(getString(R.string.book_checkout_consent_success_message, email))
                    .applyStyle(email, TextStyles.link())
            }
            bindOrderBadges(order)
        } else if (state is OrderViewModel.OrderEvent.Error) {
            showError(state.kind)
        }

        // The check uses ==, so the loader shows only for an event equal to LoadingEvent.
        setProgressVisible(state == OrderViewModel.OrderEvent.LoadingEvent)
        setContentVisible(isSuccess)
    }

    private fun bindOrderBadges(order: Order) {
        // Only for marketplace
        if (order.containsMarketplaceShipments()) {
            binding.itemsList.show()
            binding.totalText.hide()
            binding.noteText.text = getString(R.string.book_checkout_consent_success_message_marketplace_1)
            binding.itemsList.adapter = marketplaceAdapter
            marketplaceAdapter.bindOrder(order, requireContext())
            return
        }
        // totalText is shown only when badgeText is non-null. When it is null, nothing here
        // changes its visibility.
        binding.itemsList.hide()
        binding.noteText.text = getString(R.string.book_checkout_consent_success_message_text_1)

        order.badgeText?.let {
            binding.totalText.text = it
            binding.totalText.show()
        }
    }

    private fun setupClickListeners() {
        binding.checkoutButton.setOnClickListener {
            // This button calls isUserLoggedIn, just as the interrupted-order screen does.
            isUserLoggedIn()
        }
    }

    //endregion

    //region Lifecycle.

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(analyticsTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        // Tying the subscription to viewLifecycleOwner keeps the handler linked to the view's
        // lifecycle, since the handler writes into the binding.
        orderViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleCheckoutOrderSummaryState)
    }

    //endregion
}
