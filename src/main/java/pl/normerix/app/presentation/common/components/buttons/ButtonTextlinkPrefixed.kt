/*
 * Text link with a leading label: one inflated layout holding a plain text view and a
 * ButtonTextlink, to which action text and clicks are forwarded. Initial texts come from XML
 * attributes when present.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import app.attrs.StyleableAttrIds
import pl.normerix.app.databinding.LayoutButtonTextlinkPrefixedBinding

class ButtonTextlinkPrefixed(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
	
	val binding = LayoutButtonTextlinkPrefixedBinding.inflate(LayoutInflater.from(context), this, true)
	
	/**
	 * Colors the inner constraint layout instead of this frame, so the background follows the
	 * inflated content.
	 */
	override fun setBackgroundColor(color: Int) {
		binding.constraintLayout.setBackgroundColor(color)
	}
	
	fun setActionText(text: String?) {
		binding.buttonTextlink.setActionText(text)
	}
	
	fun getActionText() = binding.buttonTextlink.getActionText()
	
	fun setStartText(text: String?) {
		binding.textView.text = text
	}
	
	fun setOnActionClicked(onActionClicked: () -> Unit) {
		binding.buttonTextlink.setOnActionClicked(onActionClicked)
	}
	
	init {
		if (attrs != null) {
			// An unset attribute yields null from getString, which leaves the matching text empty.
			context.withStyledAttributes(attrs, StyleableAttrIds.ButtonTextlinkPrefixed) {
				// index 1: start text
				setStartText(getString(1))
				
				// index 0: action text
				setActionText(getString(0))
			}
		}
	}
}
