/*
 * Shows one action button as a rounded, raised card holding a text label. The card background
 * follows its press state, switching between the theme's surface and highlight colors. bind sets
 * the caption and a click listener that passes the bound button to onActionButtonClick.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.ActionButtonViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.media.ActionButton
import app.model.Timestamp
import app.ui.extensions.dpToPx
import extensions.setOnPressedStateChangedListener
import provider.ColorsProvider
import faq.ServiceLocator

internal class ActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    // Dependencies
    private val colorsProviderLazy: Lazy<ColorsProvider> = lazy { ServiceLocator.colorsProvider }
    /**
     * Reads through the lazy holder, so ServiceLocator is first asked for the colors provider at
     * the first color lookup, which happens during init.
     */
    private val colorsProvider get() = colorsProviderLazy.value

    private lateinit var binding: ActionButtonViewBinding

    /**
     * These are declared above init, so they are already computed when initView reads them;
     * properties declared below init are not yet set while init runs.
     */
    private val cornerRadius = dpToPx(12).toFloat()
    private val elevation = dpToPx(3).toFloat()

    /**
     * inflateBinding must run first: the other steps read the lateinit binding and would throw if
     * it were not yet assigned.
     */
    init {
        inflateBinding()
        initView()
        applyTextColor()
    }

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        binding = ActionButtonViewBinding.inflate(inflater, this)
    }

    private fun applyTextColor() {
        binding.label.setTextColor(colorsProvider.colors().accentTextColor)
    }

    private fun initView() {
        updateBackgroundColor(false)
        radius = cornerRadius
        cardElevation = elevation

        setOnPressedStateChangedListener { isPressed ->
            updateBackgroundColor(isPressed)
        }
    }

    internal fun updateBackgroundColor(isPressed: Boolean) {
        setCardBackgroundColor(
            if (isPressed) {
                colorsProvider.colors().highlightColor
            } else {
                colorsProvider.colors().surfaceColor
            }
        )
    }

    var buttonText: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    /** Gets the button this view shows when it is tapped (see [bind]). */
    var onActionButtonClick: (ActionButton) -> Unit = {}

    /**
     * Shows [button]'s caption; a tap hands [button] to [onActionButtonClick], read at tap time.
     * [author] is the state of the message's author the button belongs to.
     */
    fun bind(author: Timestamp, button: ActionButton) {
        buttonText = button.caption
        setOnClickListener { onActionButtonClick(button) }
    }
}
