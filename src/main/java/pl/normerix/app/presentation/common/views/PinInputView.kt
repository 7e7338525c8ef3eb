package pl.normerix.app.presentation.common.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.extensions.clearText
import app.ui.extensions.invisible
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.databinding.LayoutPinInputBinding

class PinInputView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

	val binding = LayoutPinInputBinding.inflate(LayoutInflater.from(context), this, true)
	/**
	 * Captured in init before any error recolouring, so resetErrorState can restore the original
	 * line colour.
	 */
	private val defaultLineColor: Int

	init {
		// Consumes clicks on the container
		setOnClickListener { }
		// Read once at construction; later changes to the pin view's line colour are not tracked.
		defaultLineColor = binding.pinView.currentLineColor
	}

	private fun resetErrorState() {
		binding.pinErrorText.invisible()
		binding.pinView.setLineColor(defaultLineColor)
	}

	fun setOnPinChangedListener(onPinChanged: (String) -> Unit) {
		// Each call adds another watcher rather than replacing the previous one.
		binding.pinView.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				if (binding.pinErrorText.isVisible) {
					resetErrorState()
				}
				onPinChanged.invoke(s.toString())
			}

			override fun afterTextChanged(s: Editable?) = Unit
		})
	}

	fun resetPinState() {
		resetErrorState()
		binding.pinView.clearText()
	}

	fun setPinEnabled(enabled: Boolean) {
		binding.pinView.isEnabled = enabled
	}

	fun getPinText() = binding.pinView.text.toString()

	fun showErrorMessage(msgId: Int = R.string.title_room_pin_invalid) {
		binding.pinErrorText.show()
		binding.pinErrorText.setText(msgId)
		binding.pinView.setLineColor(binding.pinErrorText.currentTextColor)
	}

	private fun updateItemSpacing(widthMeasureSpec: Int) {
		val widthSize = MeasureSpec.getSize(widthMeasureSpec)
		// With a width of 300 px and 4 items of 60 px, the spacing is (300 - 240) / 4 = 15.
		// Integer division drops any remainder, and negative results are clamped to 0.
		val spacing =
			(widthSize - binding.pinView.itemCount * binding.pinView.itemWidth) / binding.pinView.itemCount
		binding.pinView.itemSpacing = if (spacing <= 0) 0 else spacing
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// This runs after super.onMeasure, so the spacing follows the size offered by the parent's
		// measure spec.
		updateItemSpacing(widthMeasureSpec)
	}
}
