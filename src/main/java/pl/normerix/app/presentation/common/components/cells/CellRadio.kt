/*
 * A labelled radio-button row that takes its text from the first styleable attribute in XML or
 * from setText. It passes checked state, enabled state and the change listener straight to the
 * inner RadioButton, and shows an optional start icon.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.ui.extensions.setVisible
import pl.normerix.app.databinding.CellRadioBinding
import app.attrs.StyleableAttrIds

class CellRadio(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {
    private val binding = CellRadioBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Index 0 of cellRadioAttrs supplies the text. recycle must run after reading because the
     * TypedArray must not be used afterwards.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableAttrIds.cellRadioAttrs).apply {
                binding.textOne.text = getString(0)

                recycle()
            }
        }
    }

    val isChecked get() = binding.radioButton.isChecked

    fun setChecked(checked: Boolean) {
        binding.radioButton.isChecked = checked
    }

    /**
     * Passing null removes the listener, and setChecked triggers the listener like a user tap
     * does.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.radioButton.setOnCheckedChangeListener(listener)
    }

    fun setText(text: String?) {
        binding.textOne.text = text
    }

    /**
     * A null drawable clears the icon and hides its view, so no empty space is left.
     */
    fun setStartIconOrHide(startIcon: Drawable?) {
        binding.startIcon.setImageDrawable(startIcon)
        binding.startIcon.setVisible(startIcon != null)
    }

    fun setRadioButtonEnabled(enabled: Boolean) {
        this.binding.radioButton.isEnabled = enabled
    }

    fun getBinding(): CellRadioBinding {
        return binding
    }
}
