/*
 * A checkbox cell with a rating bar beside it, exposing setters for the checked state, the change
 * listener and the star value, plus the public binding for anything else.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import pl.normerix.app.databinding.CellStarsCheckboxBinding

class CellStarsCheckBox(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: CellStarsCheckboxBinding =
        CellStarsCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    /**
     * Passing null removes the current listener from the checkbox.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.checkBox.setOnCheckedChangeListener(listener)
    }

    fun setRating(value: Float) {
        binding.ratingBar.rating = value
    }
}
