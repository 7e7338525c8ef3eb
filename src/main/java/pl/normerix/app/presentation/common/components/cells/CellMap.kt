/*
 * A cell with three text lines, an optional checkbox row and an action button shown in one of two
 * variants, link or wide. XML attributes are applied in init, where the variant is set before the
 * button text. The text and click setters pick their target from the link button's current
 * visibility. So setActionButtonVariant must be called first for the later setters to reach the
 * button that is actually shown.
 */
package pl.normerix.app.presentation.common.components.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutCellMapBinding

class CellMap(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    val binding = LayoutCellMapBinding.inflate(LayoutInflater.from(context), this, true)

    val isCheckboxChecked get() = binding.checkboxRow.isChecked

    init {
        if (attrs != null) {
            // Indices refer to the attributes of R.styleable.CellMap
            val array = context.obtainStyledAttributes(attrs, R.styleable.CellMap)
            setHeaderText(array.getString(3))
            setSubheaderText(array.getString(5))
            setBodyText(array.getString(1))
            // A missing checkbox text attribute hides the whole checkbox row.
            setCheckboxRowText(array.getString(2))
            setActionButtonVariant(isPrimary = array.getBoolean(4, false))
            setActionButtonText(array.getString(0))
            array.recycle()
        }
    }

    fun setHeaderText(content: String?) {
        binding.secondText.text = content
    }

    fun setSubheaderText(content: String?) {
        binding.thirdText.text = content
    }

    fun setBodyText(content: String?) {
        binding.firstText.text = content
    }

    fun setCheckboxRowText(content: String?) {
        binding.checkboxRow.setVisible(content != null)
        binding.checkboxRow.setText(content)
    }

    fun setCheckboxEnabled(isEnabled: Boolean) = with(binding.checkboxRow) {
        setCheckboxEnabled(isEnabled)
    }

    fun setActionButtonText(text: String?) {
        // Any visibility other than VISIBLE, including INVISIBLE, routes to the wide button. There
        // a null text becomes an empty string, while the link button receives null unchanged.
        when (binding.actionButtonLink.visibility) {
            View.VISIBLE -> binding.actionButtonLink.text = text

            else -> binding.actionButtonWide.setText(text ?: "")
        }
    }

    fun setActionButtonVariant(isPrimary: Boolean) {
        binding.actionButtonLink.setVisible(!isPrimary)
        binding.actionButtonWide.setVisible(isPrimary)
    }

    /**
     * Despite the parameter name, the value is handed to setVisible, so it controls the row's
     * visibility and not its checked state.
     */
    fun setCheckboxVisibility(isChecked: Boolean?) = with(binding.checkboxRow) {
        setVisible(isChecked)
    }

    fun setCheckboxChecked(isChecked: Boolean) = with(binding.checkboxRow) {
        setChecked(isChecked)
    }

    fun setOnActionClicked(action: () -> Unit) {
        when (binding.actionButtonLink.visibility) {
            // A listener set before a later variant switch stays on the button that is now hidden,
            // so call this again after setActionButtonVariant.
            View.VISIBLE -> binding.actionButtonLink.setOnClickListener { action() }

            else -> binding.actionButtonWide.setOnClickListener { action() }
        }
    }

    fun setOnCheckboxCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) = with(binding.checkboxRow) {
        setOnCheckedChangeListener(listener)
    }

    fun setOnCheckboxClickedListener(onClickListener: View.OnClickListener) = with(binding.checkboxRow) {
        setOnCheckboxClickedListener(onClickListener)
    }
}
