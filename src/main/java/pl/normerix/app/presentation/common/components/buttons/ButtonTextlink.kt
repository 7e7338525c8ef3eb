/*
 * Text link view: a FrameLayout holding one inflated text view whose text and click callback are
 * set through this class, with the initial text optionally read from XML.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import app.attrs.StyleableAttrIds
import app.ui.extensions.underlineText
import pl.normerix.app.databinding.LayoutButtonTextlinkBinding

class ButtonTextlink(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
	
	val binding = LayoutButtonTextlinkBinding.inflate(LayoutInflater.from(context), this, true)
	
	fun setActionText(text: String?) {
		binding.actionText.text = text
		// Runs after every assignment, so it always acts on the text just set.
		binding.actionText.underlineText()
	}
	
	/**
	 * Returns an empty string when the view has no text.
	 */
	fun getActionText() = binding.actionText.text?.toString().orEmpty()
	
	fun setOnActionClicked(onActionClicked: () -> Unit) {
		binding.actionText.setOnClickListener {
			onActionClicked()
		}
	}
	
	init {
		if (attrs != null) {
			context.withStyledAttributes(attrs, StyleableAttrIds.ButtonTextlink) {
				// index 0: action text
				setActionText(getString(0))
			}
		}
	}
}
