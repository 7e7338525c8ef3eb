/*
 * Compact special variant of BaseLoadingButton bound to its own layout; the layout's button and
 * progress bar are handed to the base class lazily.
 */
package pl.normerix.app.presentation.common.components.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import com.google.android.material.button.MaterialButton
import pl.normerix.app.databinding.LayoutButtonCompactSpecialBinding

class ButtonCompactSpecial(context: Context, attrs: AttributeSet?) : BaseLoadingButton(context, attrs) {
	
	val binding = LayoutButtonCompactSpecialBinding.inflate(LayoutInflater.from(context), this, true)
	override val buttonView: MaterialButton by lazy { createButtonView() }
	override val progressView: ProgressBar by lazy { createProgressView() }
	
	private fun createButtonView() = binding.button
	
	private fun createProgressView() = binding.progressBar
	
	/**
	 * Ignores colorId and progressColorId and always forwards this class's two fixed values, so
	 * every caller gets the same loading look.
	 */
	override fun showLoading(isLoading: Boolean, shouldHideIcons: Boolean, colorId: Int, progressColorId: Int) {
		super.showLoading(
			isLoading,
			shouldHideIcons,
			2131034975,
			2131165329
		)
	}
	
	/**
	 * No-op, so left icons set on this variant never appear.
	 */
	override fun setLeftIcon(drawable: Drawable?) {
	}
	
	init {
		setHorizontalMargins()
		setText()
	}
}
