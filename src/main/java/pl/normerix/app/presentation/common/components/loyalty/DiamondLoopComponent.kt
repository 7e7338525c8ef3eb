/*
 * Wraps an inflated layout that shows either a circular progress loop with a numeric counter or a
 * diamond count. setProgress and resetProgress hide the diamonds and show the loop, and
 * setDiamonds does the reverse. The counter and its placeholder are switched with opposite flags.
 * resetProgress sets the ring's maximum to Float.MAX_VALUE, animates the value to 0 and clears the
 * counter text, while setProgress uses the caller's maximum and writes the raw value as the
 * counter text. The rim colour and the diamonds' own visibility are passed straight to the child
 * views.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.hide
import app.ui.extensions.setVisible
import app.ui.extensions.show
import pl.normerix.app.databinding.LayoutDiamondLoopComponentBinding

class DiamondLoopComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding = LayoutDiamondLoopComponentBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(android.R.color.transparent)
    }

    fun setDiamondsVisible(visible: Boolean) {
        binding.diamondVip.setDiamondsVisible(visible)
    }

    fun setProgressCounterVisible(visible: Boolean) {
        binding.progressDiamondCounter.setVisible(visible)
        binding.diamondCounterPlaceholder.setVisible(!visible)
    }

    fun resetProgress() {
        binding.diamondVip.hide()
        binding.loopView.show()
        binding.circleProgress.maxValue = Float.MAX_VALUE
        binding.circleProgress.setValueAnimated(0f)
        binding.progressDiamondCounter.text = ""
    }

    fun setProgress(value: Int, max: Int) {
        binding.diamondVip.hide()
        binding.loopView.show()
        binding.circleProgress.maxValue = max.toFloat()
        binding.circleProgress.setValueAnimated(value.toFloat())
        binding.progressDiamondCounter.text = value.toString()
    }

    fun setDiamonds(diamonds: Int) {
        binding.loopView.hide()
        binding.diamondVip.setDiamonds(diamonds)
        binding.diamondVip.show()
    }

    fun setRimColor(color: Int) {
        binding.circleProgress.setRimColor(color)
    }
}
