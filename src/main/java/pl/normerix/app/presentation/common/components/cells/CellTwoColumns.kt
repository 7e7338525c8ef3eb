/*
 * A label-and-value row whose value column shows either plain text or a diamonds amount, never
 * both. Setting text hides the diamonds view, setDiamonds hides the text view, and whichever runs
 * last decides what is visible.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.hide
import app.ui.extensions.setVisible
import app.ui.extensions.show
import pl.normerix.app.databinding.CellTwoColumnsBinding

class CellTwoColumns(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding = CellTwoColumnsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter never returns null; a null or empty label reads back as "".
     */
    var title: String?
        get() = binding.labelText.text.toString()
        set(value) {
            binding.labelText.text = value
        }

    var text: String?
        get() = binding.text2.text.toString()
        set(value) {
            binding.text2.apply {
                text = value
                show()
            }
            binding.textDiamonds.hide()
        }

    /**
     * The amount is shown as its decimal string, for example 250 becomes "250".
     */
    fun setDiamonds(amount: Int) {
        binding.textDiamonds.apply {
            text = amount.toString()
            show()
        }
        binding.text2.hide()
    }

    /**
     * Lets callers hide the text column directly, independently of the text and diamonds swap.
     */
    fun setText2Visible(visible: Boolean) {
        binding.text2.setVisible(visible)
    }
}
