/*
 * Compact secondary variant of BaseLoadingButton wired to its own inflated layout. Its loading
 * state always uses transparent colors, and it accepts no left icon.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import pl.normerix.app.databinding.LayoutButtonCompactSecondaryBinding

class ButtonCompactSecondary(context: Context, attrs: AttributeSet?) : BaseLoadingButton(context, attrs) {
	
	val binding = LayoutButtonCompactSecondaryBinding.inflate(LayoutInflater.from(context), this, true)
	override val buttonView: MaterialButton by lazy { createButtonView() }
	override val progressView: ProgressBar by lazy { createProgressView() }
	
	private fun createButtonView() = binding.button
	
	private fun createProgressView() = binding.progressBar
	
	override fun showLoading(
		isLoading: Boolean,
		shouldHideIcons: Boolean,
		colorId: Int,
		progressColorId: Int
	) {
		// Both color arguments are replaced with the platform transparent color, whatever the
		// caller passes.
		super.showLoading(
			isLoading,
			shouldHideIcons,
			android.R.color.transparent,
			android.R.color.transparent
		)
	}
	
	/**
	 * Empty override: any drawable, null included, is dropped and the button keeps the icon its
	 * layout defines.
	 */
	override fun setLeftIcon(drawable: Drawable?) {
	}
	
	init {
		setHorizontalMargins()
		setText()
	}
}
