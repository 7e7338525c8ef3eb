/*
 * Shows a bottom sheet where the user enters debit card details in the PayU card view and sends
 * the tokenized card back to the previous screen. When the view is created, a tokenizer is built
 * over the card view and bound to the primary button. Each press asks the tokenizer to add the
 * card for the posId from the navigation arguments. Results come back through the inner callback.
 * It stops the loading state, then either shows the error text or stores a DebitCardDetails result
 * and navigates back.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payment.card

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import com.payu.android.front.sdk.payment_add_card_module.service.CardServiceTokenizer
import com.payu.android.front.sdk.payment_add_card_module.service.Error
import com.payu.android.front.sdk.payment_add_card_module.service.NewCardCallback
import com.payu.android.front.sdk.payment_add_card_module.service.NewCardService
import com.payu.android.front.sdk.payment_library_payment_methods.model.CardPaymentMethod
import app.ui.extensions.navigateBack
import app.ui.extensions.hideKeyboard
import app.ui.extensions.putNavResult
import app.ui.extensions.showToast
import app.nav.debitcard.AddDebitCardSheetArgs
import pl.normerix.app.R
import pl.normerix.app.data.entities.DebitCardDetails
import pl.normerix.app.databinding.SheetAddDebitCardBinding
import app.viewbinding.viewBinding

class AddDebitCardSheet : BaseBottomSheetFragment(R.layout.sheet_add_debit_card) {

    private val args by navArgs<AddDebitCardSheetArgs>()

    private val binding by viewBinding(SheetAddDebitCardBinding::bind)

    /**
     * One callback instance lives as long as the fragment and is passed to each tokenizer built in
     * setupTokenizer.
     */
    private val cardCallback = CardCallback()

    private fun onCardSuccess(cardPaymentMethod: CardPaymentMethod) {
        hideKeyboard()
        // The receiving screen must read the same "debitCardAdded" key; the result is stored
        // before navigateBack so it is already there when that screen resumes.
        putNavResult(
            "debitCardAdded",
            DebitCardDetails(
                cardPaymentMethod.cardNumberMasked,
                cardPaymentMethod.value,
                cardPaymentMethod.brandImageUrl,
            ),
        )
        navigateBack()
    }

    private fun applyLoading(isLoading: Boolean) {
        binding.primaryButton.showLoading(isLoading)
    }

    private fun setupTokenizer() {
        // This runs from onViewCreated, so a new tokenizer is made for each new view and holds
        // that view's card view.
        val tokenizer = NewCardService.newInstance(binding.cardView, requireContext(), cardCallback)
        binding.primaryButton.setOnClickListener { onAddClicked(tokenizer, it) }
    }

    // Loading is shown only for a valid card; the tokenizer is always asked to add the card.
    private fun onAddClicked(tokenizer: CardServiceTokenizer, v: View) {
        if (tokenizer.isCardValid) applyLoading(isLoading = true)
        tokenizer.addCardWithAgreement(args.posId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTokenizer()
    }

    private inner class CardCallback : NewCardCallback {
        override fun onError(error: Error) {
            // Clearing loading on error too lets the user correct the card and press the button
            // again.
            applyLoading(isLoading = false)
            showToast(error.errorLiteral)
        }

        override fun onSuccess(cardPaymentMethod: CardPaymentMethod) {
            applyLoading(isLoading = false)
            onCardSuccess(cardPaymentMethod)
        }
    }
}
