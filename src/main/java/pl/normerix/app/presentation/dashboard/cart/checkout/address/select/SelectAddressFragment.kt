/*
 * Lets the user pick a delivery address during checkout and returns the choice through the
 * navigation result store. The view model is built from the navigation arguments and streams two
 * things: the address list and the save state. The list state decides which view is shown. Save
 * states are turned into navigation events on resultListener and handled there. Tapping an address
 * rebinds the primary button so it saves that address, and an address added on the form screen
 * triggers a reload.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.address.select

import app.checkout.address.SelectAddressAdapter
import app.checkout.address.SelectAddressFragmentArgs
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import utils.SingleEventBus
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.addDefaultDividers
import app.ui.extensions.createBackCallback
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.observeNavBackStackResult
import app.ui.extensions.putNavResult
import app.ui.extensions.setNavigationBarVisible
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.SelectableAddressItem
import pl.normerix.app.data.entities.findSelectedIdx
import pl.normerix.app.databinding.FragmentSelectAddressBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressViewModel.SaveAddressState
import pl.normerix.app.presentation.dashboard.cart.checkout.address.select.SelectAddressViewModel.SelectAddressState
import app.analytics2.ScreenTracker
import app.viewbinding.viewBinding

class SelectAddressFragment : Fragment(R.layout.fragment_select_address), AndroidScopeComponent {

    /**
     * Save states are turned into these events, and resultListener's consumer routes each one to a
     * navigation helper.
     */
    sealed class NavigationEvent {
        data class NavigateBackWithResult(val address: SelectableAddressItem) : NavigationEvent()
        object NavigateBack : NavigationEvent()
    }

    override val scope: Scope by fragmentScope(true)

    private val args: SelectAddressFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentSelectAddressBinding::bind)
    private val backPressedCallback = createBackCallback(::onBackPressed)

    /**
     * The view model receives the address id and the cart info from the navigation arguments, in
     * that order.
     */
    private val addressViewModel: SelectAddressViewModel by viewModel {
        parametersOf(args.addressId, args.cartInfo)
    }
    private val screenTracker: ScreenTracker by inject()

    /**
     * The adapter reports taps to onAddressSelected, which marks the item and rebinds the primary
     * button.
     */
    private val adapter = SelectAddressAdapter(::onAddressSelected)

    private val resultListener = object : SingleEventBus<NavigationEvent>() {
        override val consumer = Consumer<NavigationEvent> { event ->
            when (event) {
                is NavigationEvent.NavigateBackWithResult -> notifySelectedAddress(event.address)
                is NavigationEvent.NavigateBack -> navigateBackWithResult()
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
        // Starts listening on each resume with the view's lifecycle owner; events published by
        // handleSaveAddressState are handled by the consumer above.
        resultListener.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBackPressedCallback(backPressedCallback)
        setupViews()
        addressViewModel.observeAddresses(viewLifecycleOwner)
            .subscribe { state ->
                handlSelectAddressState(state)
            }
        addressViewModel.observeState(viewLifecycleOwner)
            .subscribe { state ->
                handleSaveAddressState(state)
            }
        // A String id posted under ADDED_ADDRESS_EVENT on the addedAddress back stack entry
        // reloads the list, passing that id to the view model.
        this.observeNavBackStackResult<String>(
            backStackEntryId = R.id.addedAddress,
            key = "ADDED_ADDRESS_EVENT",
            onResult = { onAddedAddressResult(it) }
        )
    }

    /**
     * Progress shows only for Loading, the error view only for Error and the content only for
     * Success; any other state hides all three.
     */
    private fun handlSelectAddressState(state: SelectAddressState) {
        binding.progressBar.setVisible(state == SelectAddressState.Loading)
        binding.errorView.root.setVisible(state is SelectAddressState.Error)
        val isSuccess = state is SelectAddressState.Success
        binding.contentLayout.setVisible(isSuccess)
        if (isSuccess) {
            val adapterItems = state.addresses
            adapter.setItems(adapterItems)

            // getOrNull guards the index: outside the list, no save listener is set and the
            // primary button keeps its earlier action, which after setupViews is onCloseClicked,
            // and the scroll falls back to offset 0.
            val selectedIdx = adapterItems.findSelectedIdx()
            state.addresses.getOrNull(selectedIdx)?.let(::setSelectClickListener)
            scrollToPosition(selectedIdx)
        }
    }

    private fun handleSaveAddressState(state: SaveAddressState) {
        // The button shows loading only while Saving; Saved carries the address back, Idle leaves
        // without one, and other states change nothing more.
        binding.primaryButton.showLoading(state == SaveAddressState.Saving)
        when (state) {
            is SaveAddressState.Saved -> resultListener.publish(NavigationEvent.NavigateBackWithResult(state.address))
            is SaveAddressState.Error -> this.showApiError(state.kind)
            is SaveAddressState.Idle -> resultListener.publish(NavigationEvent.NavigateBack)
            else -> Unit
        }
    }

    private fun notifySelectedAddress(address: SelectableAddressItem) {
        // The chosen address is stored as a navigation result under SELECTED_ADDRESS_EVENT before
        // isUserLoggedIn is called.
        this.putNavResult("SELECTED_ADDRESS_EVENT", address)
        this.isUserLoggedIn()
    }

    private fun navigateBackWithResult() {
        this.navigateWithTracking(SelectAddressFragmentDirections.deliveryAction())
    }

    private fun onNewAddressClicked() {
        // The action button's label text is passed as the source screen for tracking.
        this.navigateWithTracking(
            SelectAddressFragmentDirections.addressFormAction(),
            sourceScreen = binding.actionButton.text.toString(),
            addBackstackInfo = true
        )
    }

    private fun onAddedAddressResult(addressId: String) {
        addressViewModel.reloadAddresses(addressId)
    }

    private fun onAddressSelected(item: SelectableAddressItem) {
        adapter.selectItem(item)
        setSelectClickListener(item)
    }

    private fun scrollToPosition(index: Int) {
        // Posted to the scroll view so the child's y offset is read later, after the new items are
        // set; an index with no child gives null and scrolls to 0.
        binding.scrollView.post {
            binding.scrollView.smoothScrollTo(
                0,
                binding.addressList.getChildAt(index)?.y?.toInt() ?: 0
            )
        }
    }

    private fun setSelectClickListener(item: SelectableAddressItem) {
        // Replaces the primary button's listener from setupViews, so after a selection the button
        // saves that item instead of calling onCloseClicked.
        binding.primaryButton.setOnClickListener {
            addressViewModel.selectAddress(item)
        }
    }

    private fun onCloseClicked() {
        this.isUserLoggedIn()
    }

    // Asks the previous screen to reload delivery and payment data before leaving.
    private fun onBackPressed() {
        this.putNavResult("DELIVERY_AND_PAYMENT_RELOAD", "DELIVERY_AND_PAYMENT_RELOAD")
        this.isUserLoggedIn()
    }

    private fun setupViews() {
        with(binding) {
            this@SelectAddressFragment.showMessage(getString(R.string.all_save_text_button_info))
            addressList.run {
                adapter = this@SelectAddressFragment.adapter
                addDefaultDividers()
            }
            actionButton.setOnClickListener { onNewAddressClicked() }
            // This stays the action until an address is selected, when setSelectClickListener
            // swaps it.
            primaryButton.setOnClickListener { onCloseClicked() }
        }
    }
}
