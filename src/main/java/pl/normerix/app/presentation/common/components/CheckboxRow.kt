/*
 * Compound view that inflates a checkbox-and-label layout into itself and exposes the checkbox
 * state, its listeners and several ways to fill the label. Styled XML attributes are read once in
 * init: entry 0 becomes the label text and entry 1 (default false) switches the label to a smaller
 * grey style. Afterwards callers read state through isChecked or the Rx stream and may replace the
 * label with plain, HTML or spanned text.
 */
package pl.normerix.app.presentation.common.components

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.attrs.StyleableAttrIds
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import app.ui.extensions.setClickableHtml
import app.ui.extensions.setHtmlWithClickListener
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutCheckboxRowBinding
import spans.SpannableBuilder

class CheckboxRow(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Declared above init because property initializers and init blocks run in source order, so
     * the binding must exist before init calls setText.
     */
    val binding = LayoutCheckboxRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val attributeProxy = context.obtainStyledAttributes(attrs, StyleableAttrIds.checkboxRowAttrs)
            setText(attributeProxy.getString(0))
            // Both branches set the same link color; only the text appearance and grey text color
            // differ.
            if (attributeProxy.getBoolean(1, false)) {
                binding.checkboxText.setTextAppearance(R.style.SmallInfo)
                binding.checkboxText.setTextColor(context.getColor(R.color.grey))
                binding.checkboxText.setLinkTextColor(context.getColor(R.color.redAccent))
            } else {
                binding.checkboxText.setTextAppearance(R.style.SmallControlLabel)
                binding.checkboxText.setLinkTextColor(context.getColor(R.color.redAccent))
            }
            // The TypedArray must be recycled after the last read and cannot be used afterwards.
            attributeProxy.recycle()
        }
    }

    val isChecked: Boolean
        get() = binding.checkbox.isChecked
    /**
     * Each read builds a new Observable; RxBinding attaches its own checked-change listener to the
     * checkbox, and a CompoundButton holds only one, so this stream and setOnCheckedChangeListener
     * replace each other.
     */
    val observeCheckedChanges
        get() = RxCompoundButton.checkedChanges(binding.checkbox)

    /**
     * Fires for user taps and for setChecked calls that change the state; null removes the
     * listener.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.checkbox.setOnCheckedChangeListener(listener)
    }

    /**
     * Fires only on clicks, not when setChecked changes the state programmatically.
     */
    fun setOnCheckboxClickedListener(onClickListener: View.OnClickListener) {
        binding.checkbox.setOnClickListener(onClickListener)
    }

    fun setChecked(isChecked: Boolean) {
        binding.checkbox.setChecked(isChecked)
    }

    fun setCheckboxHtmlText(htmlString: String) {
        binding.checkboxText.setClickableHtml(htmlString)
    }

    fun setCheckboxEnabled(isEnabled: Boolean) {
        binding.checkbox.isEnabled = isEnabled
    }

    fun setHtmlTextWithClick(htmlString: String, onClick: (String, String) -> Unit) {
        binding.checkboxText.setHtmlWithClickListener(htmlString, onClick)
    }

    fun setSpannedText(spannedText: SpannableBuilder) {
        binding.checkboxText.text = spannedText
        // Without LinkMovementMethod, clickable spans in the text would not react to taps.
        binding.checkboxText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setText(text: String?) {
        binding.checkboxText.text = text
    }
}
