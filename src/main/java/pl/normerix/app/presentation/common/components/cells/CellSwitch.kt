/*
 * A labelled switch cell whose label comes from an XML attribute at construction or later from
 * setText. setLoading swaps the switch for a progress bar. isChecked reads straight from the
 * switch, so it still returns the last state while the switch is hidden.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.attrs.StyleableAttrIds
import pl.normerix.app.databinding.LayoutCellSwitchBinding

class CellSwitch(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding = LayoutCellSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs only when the view is inflated with attributes. Index 0 is the first attribute of the
     * CellSwitch styleable array, and getString returns null if it is unset, leaving the label
     * empty. The typed array must be recycled after reading.
     */
    init {
        attrs?.let { attributeSet ->
            val a = context.obtainStyledAttributes(attributeSet, StyleableAttrIds.CellSwitch)

            binding.textView.text = a.getString(0)

            a.recycle()
        }
    }

    val isChecked: Boolean
        get() = binding.switchView.isChecked

    fun setChecked(checked: Boolean) {
        binding.switchView.isChecked = checked
    }

    /**
     * The two views are always opposite: loading shows only the progress bar, otherwise only the
     * switch. GONE means the hidden one takes no space.
     */
    fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.switchView.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.switchView.setOnCheckedChangeListener(listener)
    }

    fun setSwitchEnabled(enabled: Boolean) {
        binding.switchView.isEnabled = enabled
    }

    fun setText(text: String?) {
        binding.textView.text = text
    }
}
