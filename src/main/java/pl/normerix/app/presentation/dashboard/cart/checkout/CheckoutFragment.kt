/*
 * Picks the first real checkout screen for the cart and forwards to it. In onResume the fragment
 * observes the view model's events, and handleCheckoutCustomerStatusState handles each one: it
 * toggles the progress and error views, reports the step to the checkout tracker and publishes a
 * navigation event. The navigationBus consumer, observed with viewLifecycleOwner, turns that event
 * into a navigation built by CheckoutNavigation.Factory. The navigation arguments supply the cart,
 * which also parameterises the view model, and the optional tracking data.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout

import android.os.Bundle
import android.view.View
import analytics.tracking.CheckoutTracker
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.analytics2.ScreenTracker
import app.ui.extensions.navigate
import app.ui.extensions.setNavigationBarVisible
import app.ui.extensions.setVisible
import app.ui.extensions.setupToolbar
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import org.koin.androidx.scope.fragmentScope
import app.viewbinding.viewBinding
import checkout.CheckoutFragmentArgs
import utils.SingleEventBus
import handler.Lifecycle
import io.reactivex.rxjava3.disposables.Disposable
import analytics.OnboardingLevel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.databinding.FragmentCheckoutBinding
import io.reactivex.rxjava3.functions.Consumer

class CheckoutFragment : Fragment(R.layout.fragment_checkout), Lifecycle {

    private val scopeLazy = fragmentScope()
    /**
     * Resolves the fragment's Koin scope lazily on first access; this fulfils the model property
     * required by Lifecycle.
     */
    override val model get() = scopeLazy.value

    private val args: CheckoutFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentCheckoutBinding::bind)
    /**
     * The view model gets the cart from the navigation arguments as its Koin parameter.
     */
    private val viewModel: CheckoutViewModel by viewModel { parametersOf(args.cartInfo) }
    private val screenTracker by inject<ScreenTracker>()
    private val checkoutTracker by inject<CheckoutTracker>()

    sealed class NavigationEvent {

        data class NavToCheckoutInitialCustomerForm(
            val cartInfo: CartInfo
        ) : NavigationEvent()

        data class NavToDeliveryAndPayment(
            val cartInfo: CartInfo
        ) : NavigationEvent()
    }

    /**
     * The consumer handles each published event once the bus is observed in onResume, and both
     * branches pass the same cart on to the next screen.
     */
    private val navigationBus = object : SingleEventBus<NavigationEvent>() {
        override val consumer = Consumer<NavigationEvent> { event ->
            when (event) {
                is NavigationEvent.NavToCheckoutInitialCustomerForm -> {
                    navigateToCustomerForm(event.cartInfo)
                }

                is NavigationEvent.NavToDeliveryAndPayment -> {
                    navigateToDeliveryAndPayment(event.cartInfo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationBarVisible()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        observeCheckoutEvents()
        // Observed with viewLifecycleOwner, so delivery is tied to the view's lifecycle; this has
        // to run after the view exists, because viewLifecycleOwner throws before onCreateView.
        navigationBus.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    private fun setErrorVisible(visible: Boolean) {
        binding.errorView.root.setVisible(visible)
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.setVisible(visible)
    }

    private fun observeCheckoutEvents(): Disposable {
        return viewModel.observe(viewLifecycleOwner).subscribe { event ->
            handleCheckoutCustomerStatusState(event = event)
        }
    }

    private fun navigateToCustomerForm(cartInfo: CartInfo) {
        navigate(CheckoutNavigation.Factory.toInitialCustomerForm(cartInfo = cartInfo))
    }

    private fun navigateToDeliveryAndPayment(cartInfo: CartInfo) {
        navigate(CheckoutNavigation.Factory.toShippingPayment(cartInfo = cartInfo))
    }

    private fun trackCheckoutStep(firstTimeCheckout: Boolean, checkoutStep: List<String>) {
        // Without tracking data from the activity extras, the step is not reported at all.
        val data = args.checkoutTrackingData ?: return
        // For example, firstTimeCheckout = true reports OnboardingLevel.FIRST with the step list
        // ["Checkout delivery"], and false reports ADVANCED with the same list.
        val onboardingLevel = if (firstTimeCheckout) {
            OnboardingLevel.FIRST
        } else {
            OnboardingLevel.ADVANCED
        }
        checkoutTracker.trackCheckout(data, onboardingLevel, checkoutStep)
    }

    private fun publishNavigation(firstTimeCheckout: Boolean, cartInfo: CartInfo) {
        // A first-time checkout goes to the initial customer form; otherwise the user goes
        // straight to delivery and payment.
        if (firstTimeCheckout) {
            navigationBus.publish(NavigationEvent.NavToCheckoutInitialCustomerForm(cartInfo = cartInfo))
        } else {
            navigationBus.publish(NavigationEvent.NavToDeliveryAndPayment(cartInfo = cartInfo))
        }
    }

    // Unauthorized customers are handled like first-time checkouts
    private fun handleCheckoutCustomerStatusState(event: CheckoutViewModel.CheckoutEvent) {
        setProgressVisible(event == CheckoutViewModel.CheckoutEvent.DismissedEvent)
        // Every event sets both views again, so the error view shows only while the latest event
        // is an Error and is hidden by any other event.
        val isError = event is CheckoutViewModel.CheckoutEvent.Error
        setErrorVisible(isError)
        // Loaded follows the view model's firstTimeCheckout flag. Error only shows the API error
        // and neither tracks nor navigates. Any other event just updates the two views.
        when (event) {
            is CheckoutViewModel.CheckoutEvent.Loaded -> {
                val checkoutStep = listOf("Checkout delivery")
                trackCheckoutStep(firstTimeCheckout = event.firstTimeCheckout, checkoutStep)
                publishNavigation(firstTimeCheckout = event.firstTimeCheckout, cartInfo = args.cartInfo)
            }
            is CheckoutViewModel.CheckoutEvent.UnauthorizedEvent -> {
                val checkoutStep = listOf("Checkout delivery")
                trackCheckoutStep(firstTimeCheckout = true, checkoutStep)
                publishNavigation(firstTimeCheckout = true, cartInfo = args.cartInfo)
            }
            is CheckoutViewModel.CheckoutEvent.Error -> {
                showApiError(kind = event.kind)
            }
            else -> Unit
        }
    }
}
