/*
 * Sets up a Lottie action animation: every layer under "Base" is hidden, and the "Ellipse 1" fill
 * anywhere in the tree takes the accent colour from the SDK colours provider.
 */
package app.chat.ui

import ai.priledex.obfs.binding.ActionsBinding
import androidx.recyclerview.widget.RecyclerView
import app.style.ViewStyler
import provider.ColorsProvider
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath

internal class ActionsViewHolder(
    val binding: ActionsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lazy, so the colours provider is looked up on the first bind() and not when the holder is
     * built.
     */
    private val style: ColorsProvider by lazy { TextSizeSupplier() }
    private val colorStyle: ViewStyler by lazy { TextStyleSupplier() }

    fun bind() {
        val control = style.colors().accentColor
        val selectKeyPath = KeyPath("Base", "**")
        val backgroundKeyPath = KeyPath("**", "Ellipse 1", "Fill 1")

        // Lottie opacity runs from 0 to 100, so returning 0 hides these layers. The accent colour
        // is read once per bind(), so a colour change shows only after bind() runs again.
        binding.animationView.addValueCallback(selectKeyPath, LottieProperty.OPACITY) { 0 }
        binding.animationView.addValueCallback(backgroundKeyPath, LottieProperty.COLOR) { control }
    }

    private companion object {

        const val ZERO = 0
    }
}
