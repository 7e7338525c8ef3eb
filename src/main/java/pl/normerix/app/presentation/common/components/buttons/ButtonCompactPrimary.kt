/*
 * Compact loading button that inflates its layout into itself and gives the layout's button and
 * progress bar to BaseLoadingButton, which uses them in showLoading. Loading colors are pinned
 * here, and left icons are applied later through the view's message queue.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import pl.normerix.app.databinding.LayoutButtonCompactPrimaryBinding

class ButtonCompactPrimary(context: Context, attrs: AttributeSet?) : BaseLoadingButton(context, attrs) {
	
	val binding = LayoutButtonCompactPrimaryBinding.inflate(LayoutInflater.from(context), this, true)
	override val buttonView: MaterialButton by lazy { createButtonView() }
	override val progressView: ProgressBar by lazy { createProgressView() }
	
	private fun createButtonView() = binding.button
	
	private fun createProgressView() = binding.progressBar
	
	private fun applyLeftIcon(icon: Drawable?) {
		buttonView.icon = icon
	}
	
	override fun showLoading(
		isLoading: Boolean,
		shouldHideIcons: Boolean,
		colorId: Int,
		progressColorId: Int
	) {
		// The caller's colorId and progressColorId are ignored; these fixed values always go to
		// the base class instead.
		super.showLoading(
			isLoading,
			shouldHideIcons,
			2131034961,
			2131165326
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
