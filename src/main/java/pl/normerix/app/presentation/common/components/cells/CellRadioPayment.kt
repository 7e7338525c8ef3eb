/*
 * A radio-button cell for one payment method, with a logo, a subtitle plus a right-hand action
 * button, and a grid of pay-by-link options. Callers choose bindCard or bindPayByLinks by method
 * type, then use the image, text and listener setters. rightActionButton holds only one click
 * listener, so whichever of bindCard or setOnRightActionClickListener runs last decides what a tap
 * does. The subtitle, the action button and the grid are visible only while the method is
 * selected.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.payment2.PayByLinkAdapter
import app.recycler.GridSpacingItemDecoration
import app.ui.extensions.loadImageUrl
import app.ui.extensions.replaceItemDecoration
import app.ui.extensions.setVisible
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.databinding.CellRadioPaymentBinding

class CellRadioPayment(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: CellRadioPaymentBinding =
        CellRadioPaymentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Subtitle and button show only when the card is selected and has debit card details. For
     * example, a selected card with null details hides both, and the subtitle text is set to null.
     * A tap passes the card's posId and the radio button's current label.
     */
    fun bindCard(card: PaymentMethod.Card, onChangeClickAction: (String, String) -> Unit) {
        setSubtitleAndActionVisible(card.debitCardDetails != null && card.isSelected)
        binding.radioSubtitle.text = card.debitCardDetails?.maskedCardNumber
        binding.rightActionButton.text = context.getString(2131952003)
        binding.rightActionButton.setOnClickListener {
            onChangeClickAction(card.posId, binding.radioButton.text.toString())
        }
    }

    /**
     * The spacing decoration is replaced on every bind. The grid shows only when the method is
     * selected and has at least one link, so an empty list hides it even when selected.
     */
    fun bindPayByLinks(payByLinksAdapter: PayByLinkAdapter, item: PaymentMethod.PayByLink) {
        with(binding.payByLinksRecycler) {
            payByLinksAdapter.setItems(item.payByLinks)
            adapter = payByLinksAdapter
            replaceItemDecoration(
                GridSpacingItemDecoration(
                    resources,
                    2,
                    2131100664
                )
            )
            visibility =
                if (item.isSelected && item.payByLinks.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun setChecked(checked: Boolean) {
        binding.radioButton.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.radioButton.setOnCheckedChangeListener(listener)
    }

    fun setOnRightActionClickListener(action: () -> Unit) {
        binding.rightActionButton.setOnClickListener { action() }
    }

    fun setPayByLinksVisible(visible: Boolean) {
        binding.payByLinksRecycler.setVisible(visible)
    }

    fun setRadioButtonEnabled(enabled: Boolean) {
        binding.radioButton.isEnabled = enabled
    }

    /**
     * The remote image is tried first, with the fallback as both placeholder and error drawable.
     * If there is no URL, or loadImageUrl returns null, the fallback resource is set directly. If
     * the fallback is also null, the view keeps whatever image it already had.
     */
    fun setRadioImage(paymentMethod: PaymentMethod) {
        val fallbackImageResId = paymentMethod.fallbackImage()
        val imageUrl = paymentMethod.image
        if (imageUrl != null) {
            val image = binding.radioImage.loadImageUrl(
                url = imageUrl,
                error = fallbackImageResId,
                placeholder = fallbackImageResId
            )
            // A non-null result returns here, so the fallback below does not replace the loaded
            // image.
            if (image != null) return
        }
        fallbackImageResId?.let {
            binding.radioImage.setImageResource(it)
        }
    }

    /**
     * Null or empty text hides the button, so its visibility always matches whether it has text.
     */
    fun setRightActionText(actionText: String?) {
        binding.rightActionButton.setVisible(!actionText.isNullOrEmpty())
        binding.rightActionButton.text = actionText
    }

    /**
     * Same rule as the action text: a null or empty subtitle hides the view.
     */
    fun setSubtitle(subtitle: String?) {
        binding.radioSubtitle.setVisible(!subtitle.isNullOrEmpty())
        binding.radioSubtitle.text = subtitle
    }

    /**
     * Shows or hides both views together, overriding any visibility set by setSubtitle or
     * setRightActionText.
     */
    fun setSubtitleAndActionVisible(visible: Boolean) {
        binding.radioSubtitle.setVisible(visible)
        binding.rightActionButton.setVisible(visible)
    }

    fun setText(text: String?) {
        binding.descriptionText.text = text
    }
}
