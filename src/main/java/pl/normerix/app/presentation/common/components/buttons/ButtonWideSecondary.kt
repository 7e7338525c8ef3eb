/*
 * Wide secondary loading button over its own inflated layout; BaseLoadingButton drives loading
 * with the layout's button and progress bar, while this class fixes the loading colors and sets
 * left icons asynchronously.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import pl.normerix.app.databinding.LayoutButtonWideSecondaryBinding

class ButtonWideSecondary(context: Context, attrs: AttributeSet?) : BaseLoadingButton(context, attrs) {
	
	val binding = LayoutButtonWideSecondaryBinding.inflate(LayoutInflater.from(context), this, true)
	override val buttonView: MaterialButton by lazy { createButtonView() }
	override val progressView: ProgressBar by lazy { createProgressView() }
	
	private fun createButtonView() = binding.button
	
	private fun createProgressView() = binding.progressBar
	
	private fun applyLeftIcon(icon: Drawable?) {
		buttonView.icon = icon
	}
	
	override fun showLoading(isLoading: Boolean, shouldHideIcons: Boolean, colorId: Int, progressColorId: Int) {
		// The caller's colors are ignored; this pair differs from the ones the primary and special
		// variants pass.
		super.showLoading(
			isLoading,
			shouldHideIcons,
			2131034988,
			2131165328
		)
	}
	
	override fun setLeftIcon(drawable: Drawable?) {
		// Posts run in the order they were queued, so when several calls are made the last
		// drawable passed wins.
		post { applyLeftIcon(drawable) }
	}
	
	init {
		setHorizontalMargins()
		setText()
	}
}
