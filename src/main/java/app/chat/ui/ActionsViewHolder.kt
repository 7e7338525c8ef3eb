package app.chat.ui

import ai.priledex.obfs.binding.ActionsBinding
import androidx.recyclerview.widget.RecyclerView
import app.style.ViewStyler
import provider.ColorsProvider
import J3.x_2
import O3.e_2

internal class ActionsViewHolder(
    val binding: ActionsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val style: ColorsProvider by lazy { TextSizeSupplier() }
    private val colorStyle: ViewStyler by lazy { TextStyleSupplier() }

    fun bind() {
        // Read on every bind. The provider itself is resolved lazily on first use.
        val control = style.colorPalette().indicatorColor
        val selectKeyPath = e_2("Base", "**")
        val backgroundKeyPath = e_2("**", "Ellipse 1", "Fill 1")

        // The first callback always yields 0. The second yields the indicator color read at the
        // start of this bind.
        binding.animationView.k(selectKeyPath, x_2.d) { 0 }
        binding.animationView.k(backgroundKeyPath, x_2.a) { control }
    }

    private companion object {

        const val ZERO = 0
    }
}
