/*
 * Larger form of the loop view that has only a progress path: setProgress hides the diamonds,
 * shows the loop, sets the maximum and calls setValue, not the animated setter the smaller
 * component uses, and then writes the value as subtitle text. setRimColor passes the colour to the
 * circle.
 */
package pl.normerix.app.presentation.common.components.loyalty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.hide
import app.ui.extensions.show
import pl.normerix.app.databinding.LayoutDiamondLoopLargeComponentBinding

class DiamondLoopLargeComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding = LayoutDiamondLoopLargeComponentBinding.inflate(LayoutInflater.from(context), this)

    fun setProgress(value: Int, max: Int) {
        binding.diamondVip.hide()
        binding.loopView.show()
        binding.circleProgress.maxValue = max.toFloat()
        binding.circleProgress.setValue(value.toFloat())
        binding.subtitleText.text = value.toString()
    }

    fun setRimColor(color: Int) {
        binding.circleProgress.setRimColor(color)
    }
}
