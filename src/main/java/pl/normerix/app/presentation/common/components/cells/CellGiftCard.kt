/*
 * A gift-card cell that shows either an add button or a details panel, depending on whether a card
 * is present. Both public setters go through bindCard, which fills the card number, message and
 * remove handler and sets the top margin. setGiftCard passes a margin_double offset and also
 * applies the special-list background, while showGiftCard passes zero and leaves the background
 * unchanged. The add button's click action is registered separately, and rebinding a card does not
 * touch it.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.extensions.hide
import app.ui.extensions.setTopMargin
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.GiftCard
import pl.normerix.app.databinding.CellGiftCardBinding

class CellGiftCard(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    val binding = CellGiftCardBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindCard(
        card: GiftCard?,
        removeGiftCardAction: (GiftCard) -> Unit,
        topMarginPx: Int,
    ) {
        // A null card shows the add button and forces the top margin to 0, ignoring topMarginPx.
        if (card != null) {
            binding.addGiftCardButton.hide()
            binding.giftCardDetailsView.show()

            binding.secondText.text = context.getString(R.string.hebe_gift_card_f1, card.cardNumber)
            binding.thirdText.text = card.message(context, card.currency)
            // The listener captures this card instance, so each rebind replaces it and removal
            // always reports the most recently bound card.
            binding.fourthText.setOnClickListener { removeGiftCardAction(card) }
            setTopMargin(topMarginPx)
        } else {
            binding.addGiftCardButton.show()
            binding.giftCardDetailsView.hide()
            setTopMargin(0)
        }
    }

    fun setOnAddGiftCardClickListener(action: () -> Unit) {
        binding.addGiftCardButton.setOnClickListener { action() }
    }

    fun setGiftCard(
        card: GiftCard?,
        removeGiftCardAction: (GiftCard) -> Unit,
    ) {
        // Converted to pixels here, so bindCard only receives a ready pixel offset; showGiftCard
        // passes 0 instead.
        bindCard(card, removeGiftCardAction, resources.getDimensionPixelOffset(R.dimen.margin_double))
        background = ContextCompat.getDrawable(context, R.drawable.background_cell_special_list)
    }

    fun showGiftCard(
        card: GiftCard?,
        removeGiftCardAction: (GiftCard) -> Unit,
    ) {
        bindCard(card, removeGiftCardAction, 0)
    }

    fun getAddButtonText() = binding.addGiftCardButton.text.toString()
}
