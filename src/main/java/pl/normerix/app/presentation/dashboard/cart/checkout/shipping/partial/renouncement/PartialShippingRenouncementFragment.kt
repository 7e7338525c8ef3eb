/*
 * Shows the products to be dropped from a partial shipment, passed in through navigation
 * arguments, beside a header and body text loaded by PartialShippingRenouncementViewModel. On view
 * creation it fills the list, logs a view event, subscribes to the text state, and then wires the
 * buttons and back handling. Confirm, system back and a failed text load all leave through
 * onBackPressed, which puts the "renouncement_reload" result and then navigates back. Cancel
 * instead finishes the whole activity.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.renouncement

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.setDividerDrawable
import app.ui.extensions.createBackCallback
import app.ui.extensions.navigateBack
import app.ui.extensions.putNavResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentPartialShippingRenouncementBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.renouncement.PartialShippingRenouncementViewModel.DeletingTextState
import products.PartialShippingRenouncementFragmentArgs
import products.RenouncedProductsAdapter
import app.viewbinding.viewBinding

class PartialShippingRenouncementFragment : Fragment(R.layout.fragment_partial_shipping_renouncement) {

    val binding by viewBinding(FragmentPartialShippingRenouncementBinding::bind)

    val navArgs: PartialShippingRenouncementFragmentArgs by navArgs()

    private val viewModel: PartialShippingRenouncementViewModel by viewModel()

    private val adapter = RenouncedProductsAdapter()

    private val backPressedCallback: OnBackPressedCallback = createBackCallback(::onBackPressed)

    /**
     * A failed text load closes the screen the same way as back, so the reload result is still
     * put; Loading leaves the layout's texts untouched.
     */
    private fun handleTextState(state: DeletingTextState) = when(state) {
        is DeletingTextState.Error -> onBackPressed()
        is DeletingTextState.Loading -> {}
        is DeletingTextState.Success -> {
            binding.textSecond.text = state.supplementText.header
            binding.textFirst.text = state.supplementText.body
        }
    }

    private fun setupViews() {
        binding.recyclerView.setDividerDrawable(2131165520)
        with(binding) {
            recyclerView.adapter = adapter
            buttonWide.setOnClickListener(::onConfirmClick)
            button.setOnClickListener(::onCancelClick)
        }
    }

    private fun onConfirmClick(view: View) {
        viewModel.trackConfirm()
        onBackPressed()
    }

    /**
     * Unlike confirm, this puts no navigation result and ends the host activity rather than
     * returning to the previous screen.
     */
    private fun onCancelClick(view: View) {
        viewModel.trackCancel()
        requireActivity().finish()
    }

    private fun onBackPressed() {
        // The result is put before navigating back, and the same string serves as both key and
        // value.
        putNavResult("renouncement_reload", "renouncement_reload")
        navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The array from the arguments is turned into a list for the adapter, and the items are
        // loaded before setupViews attaches the adapter to the recycler view.
        adapter.refreshItems(navArgs.itemsToDelete.toList(), true)
        viewModel.trackView()
        viewModel.observeTextState(viewLifecycleOwner)
            .subscribe(::handleTextState)
        setupViews()
        addBackPressedCallback(backPressedCallback)
    }

}
