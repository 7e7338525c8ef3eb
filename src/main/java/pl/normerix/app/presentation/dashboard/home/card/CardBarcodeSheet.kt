/*
 * Bottom sheet that shows the loyalty card barcode, a guest sign-in prompt or an error view,
 * chosen by the card state. On view creation it subscribes to the view model's state stream, tied
 * to the view lifecycle, and then asks the model to refresh. Each emitted state goes through three
 * renderers, and each of them shows its own section only for its matching state and hides it
 * otherwise. Showing a barcode keeps the screen on at full brightness, and onDestroyView undoes
 * that.
 */
package pl.normerix.app.presentation.dashboard.home.card

import android.os.Bundle
import android.text.Spannable
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import spans.SpannableBuilder
import spans.TextStyles
import app.ui.extensions.allowScreenOff
import app.ui.extensions.createOptionalDismissAuthCallback
import app.ui.extensions.getColorCompat
import app.ui.extensions.hide
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.keepScreenOnMaxBrightness
import app.ui.extensions.setBarcode
import app.ui.extensions.show
import app.viewbinding.viewBinding
import pl.normerix.app.R
import pl.normerix.app.data.entities.LoyaltyTier

class CardBarcodeSheet : BaseBottomSheetFragment(R.layout.sheet_card_barcode) {

    private val binding by viewBinding(BarcodeBindingFactory)

    // The view model is scoped to this sheet itself.
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CardViewModelProvider(this, null, FragmentOwnerProvider(this), null, null)
    )
    /**
     * Holds the state subscription; cleared in onDestroyView so each new view gets its own
     * subscription.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables += viewModel.observe(viewLifecycleOwner)
            .subscribe(::handleCardState)

        // Subscribing first means a state produced by this refresh reaches handleCardState.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Reverses the screen-on and brightness setting made by renderBarcode, so leaving the
        // sheet restores normal screen behaviour.
        requireActivity().allowScreenOff()
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * The renderers are independent, so one matching state shows one section, and a state matching
     * none of the three cases hides all of them.
     */
    private fun handleCardState(state: CardViewModel.CardState) {
        renderBarcode(state)
        renderGuest(state)
        renderError(state)
    }

    private fun renderBarcode(state: CardViewModel.CardState) {
        if (state is CardViewModel.CardState.CardDetails) {
            val cardNumber = state.cardNumber
            binding.titleText.text = buildTierText(state.loyaltyTier)
            // Applied again on every CardDetails state, not only the first.
            requireActivity().keepScreenOnMaxBrightness()
            binding.barcodeInclude.setBarcode(cardNumber)
            binding.barcodeInclude.barcodeLayout.show()
        } else {
            binding.barcodeInclude.barcodeLayout.hide()
        }
    }

    private fun renderError(
        state: CardViewModel.CardState
    ) {
        if (state is CardViewModel.CardState.Error) {
            binding.errorInclude.contentLayout.show()
            // Reattached on each Error state; setting a listener again replaces the previous one.
            binding.errorInclude.materialButton.setOnClickListener { onRetryClicked(it) }
        } else {
            binding.errorInclude.contentLayout.hide()
        }
    }

    private fun onRetryClicked(
        retryView: View
    ) {
        isUserLoggedIn()
    }

    private fun renderGuest(
        state: CardViewModel.CardState
    ) {
        if (state is CardViewModel.CardState.Guest) {
            binding.emptyState.apply {
                show()
                setupGuestNavigation(createOptionalDismissAuthCallback(false))
            }
        } else {
            binding.emptyState.hide()
        }
    }

    /**
     * Inserts the tier name into the barcode label string, then colours just that name with the
     * primary text colour; any tier other than VIP gets the non-VIP label.
     */
    private fun buildTierText(tier: LoyaltyTier): Spannable {
        val tierName =
            getString(if (tier == LoyaltyTier.VIP) R.string.label_tier_vip else R.string.label_tier_hebe)
        val cardBarcodeLabel = getString(R.string.label_sheet_card_barcode, tierName)
        return SpannableBuilder()
            .append(cardBarcodeLabel)
            .applyStyle(tierName, TextStyles.foregroundColor(getColorCompat(R.color.app_text_primary)))
    }
}
