/*
 * Shows a bottom sheet whose two text lines and button label are chosen by the event type in the
 * navigation arguments. onViewCreated maps each event to a set of string resources, and bindTexts
 * writes them into the inflated layout. Whatever its label, the button only dismisses the sheet.
 */
package pl.normerix.app.presentation.common.components.products.omnibus.sheet

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.nav.omnibus.OmnibusSheetArgs
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetOmnibusBinding
import pl.normerix.app.presentation.common.components.products.omnibus.OmnibusEvent
import app.viewbinding.viewBinding

class OmnibusSheet : BaseBottomSheetFragment(R.layout.sheet_omnibus) {

    /**
     * Built from the fragment's view, so it is read only from onViewCreated onward, once the
     * layout exists.
     */
    val viewBinding by viewBinding(SheetOmnibusBinding::bind)
    /**
     * The navigation arguments; the caller's event type decides which
     * texts the sheet shows.
     */
    val args by navArgs<OmnibusSheetArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only RETAIL_PRICE passes a third resource. Every other branch keeps the default close
        // label on the button.
        when (args.omnibusEventType) {
            OmnibusEvent.DISCOUNT -> bindTexts(R.string.lowest_price_info_msg_line1, R.string.lowest_price_info_msg_line2)
            OmnibusEvent.DISCOUNT_GUEST -> bindTexts(R.string.lowest_price_info_msg_line1_guest, R.string.lowest_price_info_msg_line2_guest)
            OmnibusEvent.DISCOUNT_NOVELTY -> bindTexts(R.string.lowest_price_info_msg_line1, R.string.lowest_price_novelty_info_msg_line2)
            OmnibusEvent.CHEAPER_WITH_CARD_GUEST -> bindTexts(R.string.omnibus_cheaper_with_card_msg_line1, R.string.omnibus_cheaper_with_card_msg_line2)
            OmnibusEvent.CHEAPER_WITH_CARD_GUEST_LOWER_PRICE -> bindTexts(R.string.omnibus_cheaper_with_card_surcharge_msg_line1, R.string.omnibus_cheaper_with_card_surcharge_msg_line2)
            OmnibusEvent.RETAIL_PRICE -> bindTexts(R.string.omnibus_cheaper_first_step_msg_line1, R.string.omnibus_cheaper_first_step_msg_line2, R.string.omnibus_cheaper_first_step_button)
            OmnibusEvent.LOWEST_AND_REGULAR_PRICE -> bindTexts(R.string.omnibus_lowest_and_regular_price_title, R.string.omnibus_lowest_and_regular_price_msg_line1)
        }
    }

    /**
     * The first argument goes to secondaryText and the second to primaryText, so the resources
     * named line1 or title end up in the secondary view. For DISCOUNT, lowest_price_info_msg_line1
     * fills secondaryText and lowest_price_info_msg_line2 fills primaryText.
     */
    private fun bindTexts(@StringRes secondaryTextRes: Int, @StringRes primaryTextRes: Int, @StringRes buttonResId: Int = R.string.button_close) {
        viewBinding.run {
            secondaryText.setText(getString(secondaryTextRes))
            primaryText.setText(getString(primaryTextRes))
            button.setText(getString(buttonResId))
            button.setOnClickListener(::onActionClick)
        }
    }

    /**
     * The clicked view is ignored, and the same dismissal runs for every event type, including
     * RETAIL_PRICE with its own button label.
     */
    private fun onActionClick(view: View) {
        dismiss()
    }
}
