/*
 * Labelled checkbox cell. The label can come from XML, and the check state, enabled flag and
 * listener are passed straight to the inner CheckBox.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.attrs.StyleableAttrIds
import pl.normerix.app.databinding.CellCheckboxBinding

class CellCheckBox(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = CellCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.CellCheckBox)
            // Index 0 has no fallback. A missing attribute leaves the label null, which displays
            // as empty text.
            binding.label.text = ta.getString(0)

            ta.recycle()
        }
    }

    fun setCheckboxEnabled(enabled: Boolean) {
        binding.checkBox.isEnabled = enabled
    }

    /**
     * If a listener is already attached and the value changes, that listener also runs for this
     * programmatic change.
     */
    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    /**
     * Passing null removes the current listener.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.checkBox.setOnCheckedChangeListener(listener)
    }

    fun setText(text: String?) {
        binding.label.text = text
    }
}
