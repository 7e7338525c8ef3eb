/*
 * Builds a round play button. It inflates its child layout, raises itself with an 8 dp elevation,
 * and sets a drawable background whose tint follows the pressed state. It also colors the inner
 * play icon with the accent icon color. The property initializers above the init block run first,
 * so the elevation value and the background drawable already exist when the init steps use them.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.PlayButtonBinding
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import pl.normerix.app.R
import provider.ColorsProvider
import faq.ServiceLocator
import app.ui.FillColorType
import app.ui.PlayButtonPressedStateListener
import app.display.DimensionUtils
import androidx.core.content.ContextCompat
import extensions.setOnPressedStateChangedListener

internal class PlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: PlayButtonBinding

    private val elevationPx = DimensionUtils.dpToPx(8).toFloat()

    private val background = ContextCompat.getDrawable(context, R.drawable.priledex_play_button_background)

    private val colorsProvider by lazy { ServiceLocator.colorsProvider }

    init {
        // inflateBinding must run first, because applyFillColor reads the lateinit binding and
        // would throw if it were still unset.
        inflateBinding()
        applyElevation()
        setupBackground()
        applyFillColor()
    }

    private fun setupBackground() {
        setBackground(background)
        applyTint(pressed = false)
        setOnPressedStateChangedListener(PlayButtonPressedStateListener(this))
    }

    internal fun applyTint(pressed: Boolean) {
        // The tint is a single-color ColorStateList, so one color applies in every drawable state.
        // Pressed picks the highlight color and unpressed picks the surface color.
        backgroundTintList = ColorStateList.valueOf(
            if (pressed) {
                colorsProvider.colors().highlightColor
            } else {
                colorsProvider.colors().surfaceColor
            }
        )
    }

    private fun inflateBinding() {
        binding = PlayButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun applyElevation() {
        elevation = elevationPx
    }

    private fun applyFillColor() {
        binding.playButton.setFillColorType(FillColorType(
            colorsProvider.colors().accentIconColor
        ))
    }

    internal companion object {
        const val NO_FLAGS = 0
    }
}
