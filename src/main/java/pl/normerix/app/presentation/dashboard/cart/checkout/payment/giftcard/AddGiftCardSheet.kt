/*
 * Shows a bottom sheet where the user enters a gift card code and a second value from the amount
 * field, then either checks the card's balance or adds the card to the basket given in the
 * navigation arguments. Both button clicks read the trimmed text of the two inputs and pass it,
 * with the basket id and currency from the arguments, to GiftCardViewModel. Two state streams from
 * the view model, subscribed in onViewCreated, drive the UI. The add stream toggles the primary
 * button's loading indicator. Either stream clears the code field's error on Loading, sets it on
 * card or balance errors, and either shows the balance or finishes with a navigation result.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payment.giftcard

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import utils.SingleEventBus
import app.ui.extensions.clearError
import app.ui.extensions.dialPhone
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.putNavResult
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.getTrimmedText
import io.reactivex.rxjava3.functions.Consumer
import giftcard.sheet.AddGiftCardSheetArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.GiftCardBalance
import pl.normerix.app.databinding.SheetAddGiftCardBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.giftcard.GiftCardViewModel.AddGiftCardState
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.giftcard.GiftCardViewModel.CheckBalanceState as CheckGiftCardBalanceState
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding

class AddGiftCardSheet : BaseBottomSheetFragment(R.layout.sheet_add_gift_card) {

    private val navArgs by navArgs<AddGiftCardSheetArgs>()
    private val binding by viewBinding(SheetAddGiftCardBinding::bind)
    private val viewModel by viewModel<GiftCardViewModel>()

    // Sheet events have no handling yet
    private val eventObserver = object : SingleEventBus<Event>() {
        override val consumer = Consumer<Event> { TODO() }
    }

    override fun onResume() {
        super.onResume()
        eventObserver.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setupButtons()

        // Both streams are subscribed only after the buttons that trigger their requests have been
        // set up.
        viewModel.observeBalanceState(viewLifecycleOwner)
            .subscribe(::handleCheckGiftCardBalanceState)

        viewModel.observeAddState(viewLifecycleOwner)
            .subscribe(::handleAddGiftCardBalanceState)
    }

    private fun SheetAddGiftCardBinding.setupButtons() {
        textlinkButton.setOnActionClicked {
            // The inputs are read again on every click, so edits made between a balance check and
            // an add are picked up.
            val giftCard = codeInput.getTrimmedText()
            val pin = amountInput.getTrimmedText()
            checkGiftCardBalance(giftCard, pin)
        }

        primaryButton.setOnClickListener {
            val giftCard = codeInput.getTrimmedText()
            val pin = amountInput.getTrimmedText()
            addGiftCard(giftCard, pin)
        }

        // The support number is appended after the info text as a span that is underlined,
        // link-coloured and dials the number when tapped.
        val contactPhoneNumber = getString(R.string.contact_support_phone_number)
        amountInput.setHelperText(
            SpannableBuilder()
                .append(getString(R.string.gift_card_code_info))
                .appendStyled(
                    contactPhoneNumber,
                    TextStyles.clickable { requireContext().dialPhone(contactPhoneNumber) },
                    TextStyles.color(ContextCompat.getColor(requireContext(), R.color.text_link)),
                    TextStyles.underline(),
                ),
        )
        // A clickable span only receives taps when the TextView has LinkMovementMethod. The ?.
        // call skips this if amountInput contains no view with that id.
        amountInput.findViewById<TextView?>(R.id.text_field_assistive_text)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun checkGiftCardBalance(
        giftCard: String,
        pin: String,
    ) {
        viewModel.checkBalance(
            basketId = navArgs.basketId,
            cardNumber = giftCard,
            pin = pin,
            publicKey = "YOUR_GIFT_CARD_PUBLIC_KEY",
            currency = navArgs.currency,
        )
    }

    private fun addGiftCard(
        giftCard: String,
        pin: String,
    ) {
        // Unlike checkBalance, this also sends navArgs.amount converted to Double as the balance,
        // so adding does not rely on an earlier balance check.
        viewModel.addGiftCard(
            basketId = navArgs.basketId,
            cardNumber = giftCard,
            pin = pin,
            publicKey = "YOUR_GIFT_CARD_PUBLIC_KEY",
            balance = navArgs.amount.toDouble(),
            currency = navArgs.currency,
        )
    }

    private fun handleAddGiftCardBalanceState(state: AddGiftCardState) {
        // Every incoming state recomputes the flag, so any state other than Loading switches the
        // indicator off, including states that fall to else.
        setAddButtonLoading(state == AddGiftCardState.Loading)
        // The code field's error is cleared only when a new request starts loading, so an error
        // stays visible until the next attempt.
        clearNumberError(state == AddGiftCardState.Loading)
        when (state) {
            is AddGiftCardState.Added -> onGiftCardAdded()

            is AddGiftCardState.InvalidCardError -> showInvalidNumberError()

            is AddGiftCardState.NoBalanceError -> showInvalidPinError()

            is AddGiftCardState.Error -> showError(state.kind)

            else -> Unit
        }
    }

    private fun handleCheckGiftCardBalanceState(state: CheckGiftCardBalanceState) {
        clearNumberError(state == CheckGiftCardBalanceState.Loading)
        // Unlike the add stream, balance states never change the primary button's loading
        // indicator.
        when (state) {
            is CheckGiftCardBalanceState.Loaded -> showBalance(state.balance)

            is CheckGiftCardBalanceState.InvalidCardError -> showInvalidNumberError()

            is CheckGiftCardBalanceState.NoBalanceError -> showInvalidPinError()

            is CheckGiftCardBalanceState.Error -> showError(state.kind)

            else -> Unit
        }
    }

    private fun setAddButtonLoading(buttonLoading: Boolean) {
        binding.primaryButton.showLoading(buttonLoading)
    }

    /**
     * The argument is true only for the Loading state of either stream.
     */
    private fun clearNumberError(buttonLoading: Boolean) {
        if (buttonLoading) {
            binding.codeInput.clearError()
        }
    }

    private fun showInvalidNumberError() {
        binding.codeInput.setError(getString(R.string.error_idloyalty_ReissueCard))
    }

    private fun showInvalidPinError() {
        binding.codeInput.setError(getString(R.string.payment_gift_cards_add_dialog_number_error))
    }

    /**
     * The balance-check link is hidden and the formatted balance is shown in its place. Nothing in
     * this class shows the link again.
     */
    private fun showBalance(btnBalance: GiftCardBalance) = with(binding) {
        textlinkButton.hide()

        messageText.show()
        messageText.text = btnBalance.balanceText(requireContext())
    }

    /**
     * Stores true under the key giftCardAdded through putNavResult, after hiding the keyboard.
     */
    private fun onGiftCardAdded() {
        hideKeyboard()
        putNavResult("giftCardAdded", true)
        isUserLoggedIn()
    }

    sealed class Event
}
