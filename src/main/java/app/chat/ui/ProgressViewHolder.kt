/*
 * Tints the indeterminate progress bar with the accent colour from the SDK colours provider when
 * the holder is created.
 */
package app.chat.ui

import ai.priledex.obfs.binding.ProgressBinding
import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import provider.ColorsProvider

internal class ProgressViewHolder(binding: ProgressBinding) : RecyclerView.ViewHolder(binding.root) {

    private val style: ColorsProvider by lazy { ColorSupplier() }

    /**
     * The tint is set only here, once per holder, so a rebound holder keeps the accent colour it
     * had at creation.
     */
    init {
        val controlColor = style.colors().accentColor
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(controlColor)
    }

    private companion object {

        const val ZERO = 0
    }
}
