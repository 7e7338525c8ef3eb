/*
 * Discount cell with two texts and separate visibility toggles for a close button, the itemLoading
 * view and an overlay. Each setter touches one view and keeps no state, so the calls can come in
 * any order.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.setVisible
import pl.normerix.app.databinding.CellDiscountBinding

class CellDiscount(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = CellDiscountBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCloseButtonVisible(visible: Boolean) {
        binding.closeButton.setVisible(visible)
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.itemLoading.setVisible(visible)
    }

    fun setNoApplicableOverlayVisible(visible: Boolean) {
        binding.noApplicableOverlay.setVisible(visible)
    }

    /**
     * Visibility is separate from the text. setText2 does not show text2, so both calls are
     * needed.
     */
    fun setText2Visible(visible: Boolean) {
        binding.text2.setVisible(visible)
    }

    /**
     * The action runs only on closeButton taps. Hiding the button keeps the listener attached.
     */
    fun setOnIconClickListener(action: () -> Unit) = with(binding) {
        closeButton.setOnClickListener { action() }
    }

    fun setText1(value: String) {
        binding.firstText.text = value
    }

    fun setText2(value: String) {
        binding.text2.text = value
    }
}
