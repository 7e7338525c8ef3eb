/*
 * A radio-button cell paired with a rating bar. Its label and star value can be written and read
 * back, so a caller can find out from the cell itself which rating an option stands for.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.normerix.app.databinding.CellRadioStarsBinding

class CellRadioStars(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: CellRadioStarsBinding =
        CellRadioStarsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads the label back from the radio button text, so it returns the last setLabel value or
     * else the layout's own text.
     */
    fun getLabel(): String {
        return binding.radioButton.text.toString()
    }

    fun getRatingValue(): Float {
        return binding.ratingBar.rating
    }

    fun setChecked(checked: Boolean) {
        binding.radioButton.isChecked = checked
    }

    fun setLabel(label: String) {
        binding.radioButton.text = label
    }

    fun setRatingValue(value: Float) {
        binding.ratingBar.rating = value
    }
}
