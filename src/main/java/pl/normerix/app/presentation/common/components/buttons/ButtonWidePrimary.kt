/*
 * Wide primary loading button: inflates its layout, hands the layout's button and progress bar to
 * BaseLoadingButton lazily, pins the loading colors and applies left icons through the view's
 * message queue.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import pl.normerix.app.databinding.LayoutButtonWidePrimaryBinding

class ButtonWidePrimary(context: Context, attrs: AttributeSet?) : BaseLoadingButton(context, attrs) {
	
	val binding = LayoutButtonWidePrimaryBinding.inflate(LayoutInflater.from(context), this, true)
	override val buttonView: MaterialButton by lazy { createButtonView() }
	override val progressView: ProgressBar by lazy { createProgressView() }
	
	private fun createButtonView() = binding.button
	
	private fun createProgressView() = binding.progressBar
	
	private fun applyLeftIcon(icon: Drawable?) {
		buttonView.icon = icon
	}
	
	override fun showLoading(isLoading: Boolean, shouldHideIcons: Boolean, colorId: Int, progressColorId: Int) {
		// Passes the same fixed values as ButtonCompactPrimary, discarding the caller's colorId
		// and progressColorId.
		super.showLoading(
			isLoading,
			shouldHideIcons,
			2131034961,
			2131165326
		)
	}
	
	override fun setLeftIcon(drawable: Drawable?) {
		// Deferred with post, so the icon is set on a later main-thread pass rather than during
		// this call.
		post { applyLeftIcon(drawable) }
	}
	
	init {
		setHorizontalMargins()
		setText()
	}
}
