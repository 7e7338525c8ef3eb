/*
 * Compound view that inflates the logo layout into itself, paints that layout's root with the
 * surface colour from the service locator's colours provider, and forwards taps on the logo button
 * to a replaceable callback.
 */
package ai.priledex.ui.view

import ai.priledex.obfs.binding.PriledexLogoBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import provider.ColorsProvider
import faq.ServiceLocator

@Suppress("MemberVisibilityCanBePrivate", "unused")
class PriledexLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider: ColorsProvider by lazy { ServiceLocator.colorsProvider }

    private lateinit var binding: PriledexLogoBinding

    var onPriledexLogoButtonClick: () -> Unit = {}

    /**
     * Inflation must run first, because the background and click steps both read the lateinit
     * binding and would throw if it were still unset.
     */
    init {
        inflateBinding()
        applyBackgroundColor()
        bindClickListener()
    }

    private fun applyBackgroundColor() {
        binding.root.setBackgroundColor(colorsProvider.colors().surfaceColor)
    }

    private fun inflateBinding() {
        val layoutInflater = LayoutInflater.from(context)
        binding = PriledexLogoBinding.inflate(layoutInflater, this)
    }

    private fun bindClickListener() {
        // The property is read at tap time, so a callback assigned after construction is the one
        // that runs.
        binding.priledexLogoButton.setOnClickListener { onPriledexLogoButtonClick.invoke() }
    }
}
