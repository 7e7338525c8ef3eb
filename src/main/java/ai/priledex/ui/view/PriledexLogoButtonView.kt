/*
 * Draws a pill-shaped logo button: a child layout with a GradientDrawable background that holds a
 * shadow vector and a logo vector, each colored from the shared colors provider. The init block
 * inflates and checks the views, installs a fresh background, attaches a pressed-state listener
 * and applies the fill colors. It must run in that order, because every later step reads the
 * binding. The background's corner radius tracks the height on each resize, and setSelectedState
 * swaps the stroke and fill between the selected and unselected looks.
 */
package ai.priledex.ui.view

import pl.normerix.app.R

import ai.priledex.obfs.binding.LogoButtonBinding
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import provider.ColorsProvider
import faq.ServiceLocator
import app.ui.FillColorType
import app.ui.LogoButtonPressedStateListener
import app.display.DimensionUtils
import extensions.setOnPressedStateChangedListener

internal class PriledexLogoButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LogoButtonBinding

    private val colorsProvider by lazy { ServiceLocator.colorsProvider }

    init {
        inflateBinding()
        resetBackground()
        setupClickListener()
        applyFillColors()
    }

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.logo_button_view, this)
        // id always holds the ID just looked up, so when a lookup fails the exception names the
        // first missing view. For example, a layout without shadowVector reports shadowVector.
        var id = R.id.buttonLayout
        val layout: LinearLayout? = ViewBindings.findChildViewById(this, id)
        if (layout != null) {
            id = R.id.logoVector
            val logoVectorView: PriledexVectorView? = ViewBindings.findChildViewById(this, id)
            if (logoVectorView != null) {
                id = R.id.shadowVector
                val shadowVectorView: PriledexVectorView? = ViewBindings.findChildViewById(this, id)
                if (shadowVectorView != null) {
                    binding = LogoButtonBinding(
                        this,
                        layout,
                        logoVectorView,
                        shadowVectorView
                    )
                    return
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun getButtonBackground(): GradientDrawable {
        // The cast holds only because resetBackground replaced the layout's background with a
        // GradientDrawable during init.
        return binding.buttonLayout.background as GradientDrawable
    }

    /**
     * Rounds the corners fully, using half of the view's height as the radius.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // mutate gives the drawable its own state, so radius and stroke changes are not shared
        // with other drawables built from the same constant state.
        getButtonBackground().mutate()
        // For a height of 48 px the radius is 24 px, so both short ends become half circles.
        getButtonBackground().cornerRadius = h / 2f
        invalidate()
    }

    internal fun setSelectedState(selected: Boolean) {
        getButtonBackground().mutate()
        getButtonBackground().apply {
            // Selected adds a 1 dp accent border and the highlight fill. Unselected removes the
            // border with a zero width and uses the surface fill.
            if (selected) {
                setStroke(DimensionUtils.dpToPx(1), colorsProvider.colors().accentBorderColor)
            } else {
                setStroke(0, null)
            }
            setColor(
                ColorStateList.valueOf(
                    if (selected) {
                        colorsProvider.colors().highlightColor
                    } else {
                        colorsProvider.colors().surfaceColor
                    }
                )
            )
        }
        invalidate()
    }

    private fun resetBackground() {
        binding.buttonLayout.run {
            background = GradientDrawable()
            // Lets the outline, and so any outline clipping or shadow, follow the rounded
            // GradientDrawable.
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
        setSelectedState(false)
    }

    private fun applyFillColors() {
        binding.shadowVectorView.setFillColorType(FillColorType(
            colorsProvider.colors().shadowColor
        ))
        binding.logoVectorView.setFillColorType(FillColorType(
            colorsProvider.colors().accentIconColor
        ))
    }

    private fun setupClickListener() {
        setOnPressedStateChangedListener(LogoButtonPressedStateListener(this))
    }

    private companion object {
        private const val NO_FLAGS = 0
    }
}
