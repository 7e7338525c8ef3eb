/*
 * Bottom sheet that shows the partial fulfilment consent text delivered by
 * PartialOrderConsentViewModel events. It closes either on an error event or when the confirm
 * button is tapped.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.partial

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.SupplementText
import pl.normerix.app.databinding.SheetSelectPartialFulfilmentConsentBinding
import app.viewbinding.viewBinding

class SelectPartialFulfilmentConsentSheet : BaseBottomSheetFragment(R.layout.sheet_select_partial_fulfilment_consent) {

    val binding by viewBinding(SheetSelectPartialFulfilmentConsentBinding::bind)
    val viewModel: PartialOrderConsentViewModel by viewModel()

    /**
     * An error closes the sheet without a message. Loading shows progress on the confirm button,
     * and success hides it and fills in the title and message.
     */
    private fun handleState(event: PartialOrderConsentViewModel.ConsentEvent) {
        when (event) {
            PartialOrderConsentViewModel.ConsentEvent.ErrorEvent -> dismiss()
            PartialOrderConsentViewModel.ConsentEvent.LoadingEvent -> binding.confirmButton.showLoading(true)
            is PartialOrderConsentViewModel.ConsentEvent.Success -> showSupplement(event.text)
        }
    }

    private fun showSupplement(text: SupplementText) = with(binding) {
        confirmButton.showLoading(false)
        titleText.text = text.header
        messageText.text = text.body
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are observed with the view lifecycle owner, so the subscription follows the
        // sheet's view.
        viewModel.observeLifecycle(viewLifecycleOwner).subscribe(::handleState)
        // The confirm button only dismisses the sheet. No answer is returned from here.
        binding.confirmButton.setOnClickListener { dismiss() }
    }

}
