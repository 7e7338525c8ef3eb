/*
 * Wide special loading button built like the other wide variants: it inflates its own layout and
 * gives its button and progress bar to BaseLoadingButton, with fixed loading colors and queued
 * left-icon updates.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import pl.normerix.app.databinding.LayoutButtonWideSpecialBinding

class ButtonWideSpecial(context: Context, attrs: AttributeSet?) : BaseLoadingButton(context, attrs) {
	
	val binding = LayoutButtonWideSpecialBinding.inflate(LayoutInflater.from(context), this, true)
	override val buttonView: MaterialButton by lazy { createButtonView() }
	override val progressView: ProgressBar by lazy { createProgressView() }
	
	private fun createButtonView() = binding.button
	
	private fun createProgressView() = binding.progressBar
	
	private fun applyLeftIcon(icon: Drawable?) {
		// Reading buttonView here resolves the lazy binding.button if nothing has done so yet.
		buttonView.icon = icon
	}
	
	override fun showLoading(
		isLoading: Boolean,
		shouldHideIcons: Boolean,
		colorId: Int,
		progressColorId: Int
	) {
		// Uses the same fixed pair as ButtonCompactSpecial; colorId and progressColorId from the
		// caller have no effect.
		super.showLoading(
			isLoading,
			shouldHideIcons,
			2131034975,
			2131165329
		)
	}
	
	override fun setLeftIcon(drawable: Drawable?) {
		post { applyLeftIcon(drawable) }
	}
	
	init {
		setHorizontalMargins()
		setText()
	}
}
