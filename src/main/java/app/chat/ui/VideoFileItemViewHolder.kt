/*
 * Holds a video file row together with its play and retry callbacks. ItemRefreshAction reaches
 * onPlayVideoButtonClick through this holder.
 */
package app.chat.ui

import ai.priledex.obfs.binding.VideoFileBinding
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import provider.ColorsProvider
import app.style.ViewStyler
import profileaddress.GifItem
import profileaddress.ListPayload as Media

/**
 * As a data class, its equality covers the context, the binding and both callbacks, not any item.
 */
internal data class VideoFileItemViewHolder(
    val context: Context,
    val binding: VideoFileBinding,
    val onPlayVideoButtonClick: (GifItem, Media) -> Unit,
    val onRetryButtonClick: (GifItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val playerStyle: ColorsProvider by lazy { ChatLayoutSupplier() }
    private val style: ViewStyler by lazy { ChatThemeSupplier() }

    private companion object {

        const val ZERO = 0
    }
}
