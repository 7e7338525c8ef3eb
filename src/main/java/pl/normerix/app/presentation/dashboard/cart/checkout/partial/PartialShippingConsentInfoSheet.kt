/*
 * Bottom sheet that shows the partial shipping consent text loaded by
 * PartialShippingConsentViewModel. onViewCreated subscribes to the view model's states and sets up
 * the single button, which shows progress while loading and dismisses the sheet when tapped.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.partial

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.showError
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentPartialShippingConsentInfoBinding
import app.viewbinding.viewBinding

class PartialShippingConsentInfoSheet : BaseBottomSheetFragment(R.layout.fragment_partial_shipping_consent_info) {

    val binding by viewBinding(FragmentPartialShippingConsentInfoBinding::bind)
    val viewModel: PartialShippingConsentViewModel by viewModel()

    private fun bindClickListeners() = with(binding) {
        buttonWide.setOnClickListener { dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stream is tied to viewLifecycleOwner. Loading is turned on only for LoadingState, so
        // a failure or a success also clears the spinner.
        viewModel.observeState(viewLifecycleOwner).subscribe { consentState: ConsentState ->
            binding.buttonWide.showLoading(consentState == ConsentState.LoadingState)
            when (consentState) {
                // On failure the text views keep their layout content.
                ConsentState.FailureState -> showError()
                ConsentState.LoadingState -> Unit
                is ConsentState.SuccessState -> with(binding) {
                    // The header goes into textSecond and the body into textFirst.
                    textSecond.text = consentState.text.header
                    textFirst.text = consentState.text.body
                }
            }
        }
        bindClickListeners()
    }

}
