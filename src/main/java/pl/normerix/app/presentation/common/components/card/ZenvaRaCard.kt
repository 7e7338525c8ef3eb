/*
 * Shows one of four mutually exclusive panels (guest, card, error and loading) from an inflated
 * binding; each state method makes its own panel visible and hides the other three. The guest,
 * card and error states also set a partly coloured title. The card state renders the card number
 * as a barcode, and the error state wires its button to a refresh action supplied by the caller.
 * Sign-in and sign-up handlers are set separately, and switching states does not change them.
 */
package pl.normerix.app.presentation.common.components.card

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.setBarcode
import app.ui.extensions.setColoredText
import app.ui.extensions.setVisible
import pl.normerix.app.databinding.LayoutZenvaRaCardBinding

class ZenvaRaCard(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    val binding: LayoutZenvaRaCardBinding = LayoutZenvaRaCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Unlike the other state setters, it returns the SpannableString that setColoredText builds
     * for the guest title.
     */
    fun buildGuestTitle(): SpannableString {
        binding.guestVariant.setVisible(true)
        binding.cardVariant.setVisible(false)
        binding.errorVariant.setVisible(false)
        binding.loadingVariant.setVisible(false)
        return binding.guestTitleText.setColoredText(
            2131034975,
            context.getString(2131952964),
            arrayOf(context.getString(2131952962))
        )
    }

    fun setCardVariant(cardNumber: String) {
        binding.guestVariant.setVisible(false)
        binding.cardVariant.setVisible(true)
        binding.errorVariant.setVisible(false)
        binding.loadingVariant.setVisible(false)
        binding.cardTitleText.setColoredText(
            2131034975,
            context.getString(
                2131951977,
                context.getString(2131952962)
            ),
            arrayOf(context.getString(2131952962))
        )
        binding.includeLayoutBarcode.setBarcode(cardNumber)
    }

    fun setError(refreshAction: () -> Unit) {
        binding.guestVariant.setVisible(false)
        binding.cardVariant.setVisible(false)
        binding.errorVariant.setVisible(true)
        binding.loadingVariant.setVisible(false)
        binding.errorTitleText.setColoredText(
            2131034975,
            context.getString(2131951895),
            arrayOf(context.getString(2131952962))
        )
        // Each call replaces the previous listener, so only the latest refreshAction runs.
        binding.button.setOnClickListener {
            refreshAction()
        }
    }

    fun showLoadingVariant() {
        binding.guestVariant.setVisible(false)
        binding.cardVariant.setVisible(false)
        binding.errorVariant.setVisible(false)
        binding.loadingVariant.setVisible(true)
    }

    fun setOnSignInClicked(action: () -> Unit) {
        binding.compactButton.setOnClickListener {
            action()
        }
    }

    fun setOnSignUpClicked(action: () -> Unit) {
        binding.textlinkButton.setOnActionClicked {
            action()
        }
    }

}
