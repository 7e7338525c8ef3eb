/*
 * A FrameLayout cell that inflates its layout into itself and passes the checked state, the
 * enabled state, a change listener and a subtitle on to the inflated radio button and text view.
 * Callers drive it only through these setters or through the public binding.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import pl.normerix.app.databinding.CellRadioCheckBinding

class CellRadioCheck(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the layout's views become children of this cell as soon as it is
     * constructed.
     */
    val binding: CellRadioCheckBinding =
        CellRadioCheckBinding.inflate(LayoutInflater.from(context), this, true)

    fun setChecked(checked: Boolean) {
        binding.radioButton.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.radioButton.setOnCheckedChangeListener(listener)
    }

    fun setRadioButtonEnabled(enabled: Boolean) {
        binding.radioButton.isEnabled = enabled
    }

    fun setSubtitle(subtitle: String?) {
        binding.textOne.text = subtitle
    }
}
