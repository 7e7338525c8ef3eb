/*
 * Builds a rounded chat button whose text and colors come from the shared colors provider.
 * Construction inflates the layout, installs a GradientDrawable background with 12dp corners, and
 * registers a listener that recolors the button on each pressed-state change. The init order
 * matters: bindViews must run before applyTextColor, because the text color is set on the bound
 * TextView. The colors provider is resolved lazily, on the first color lookup.
 */
package app.ui

import pl.normerix.app.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import ai.priledex.obfs.binding.ChatActionButtonBinding
import androidx.viewbinding.ViewBindings
import provider.ColorsProvider
import faq.ServiceLocator
import app.display.DimensionUtils
import extensions.setOnPressedStateChangedListener

internal class ChatActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in bindViews; reading it before that method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChatActionButtonBinding

    private val colorsProvider: ColorsProvider by lazy { ServiceLocator.colorsProvider }

    init {
        bindViews()
        initBackground()
        applyTextColor()
    }

    private fun initBackground() {
        val shapeDrawable = GradientDrawable().apply {
            cornerRadius = DimensionUtils.dpToPx(12).toFloat()
        }
        background = shapeDrawable
        // Takes the outline from the rounded drawable, so elevation shadows follow the 12dp
        // corners.
        outlineProvider = ViewOutlineProvider.BACKGROUND
        // Paints the unpressed colors right away, so the button is colored before any touch.
        changeColorsOnPressedStateChanged(false)
        setOnPressedStateChangedListener(ChatButtonPressedStateListener(this))
    }

    /**
     * Called with true while pressed, for the highlight fill, and with false otherwise, for the
     * surface fill. If the background has been replaced by a drawable that is not a
     * GradientDrawable, the safe cast yields null and nothing is recolored.
     */
    fun changeColorsOnPressedStateChanged(selected: Boolean) {
        val strokeColor = when (selected) {
            true -> colorsProvider.colors().accentBorderColor
            else -> colorsProvider.colors().accentBorderColor
        }
        val fillColor = when (selected) {
            true -> colorsProvider.colors().highlightColor
            else -> colorsProvider.colors().surfaceColor
        }
        (background as? GradientDrawable)?.run {
            setStroke(DimensionUtils.dpToPx(1), strokeColor)
            setColor(ColorStateList.valueOf(fillColor))
        }
        invalidate()
    }

    var buttonText: String
        get() = binding.button.text.toString()
        set(value) {
            binding.button.text = value
        }

    private fun bindViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.chat_action_button, this)

        val _button = ViewBindings.findChildViewById<TextView>(this, R.id.button)
        if (_button != null) {
            binding = ChatActionButtonBinding(
                this,
                _button
            )
        } else {
            // Turns the id into its resource name so the exception message names the missing view.
            val missingId = resources.getResourceName(R.id.button)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    private fun applyTextColor() {
        binding.button.setTextColor(colorsProvider
            .colors().accentTextColor)
    }
}
