/*
 * Holds a generic file row and ties the click on its container to a MediaItem's download state.
 * The open/download callback comes in through the constructor, and setupMediaViewByMediaStatus has
 * to run on every rebind so the listener matches the current item.
 */
package app.chat.ui

import ai.priledex.obfs.binding.GenericFileBinding
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import provider.ColorsProvider
import app.style.ViewStyler
import profileaddress.MediaItem
import profileaddress.DownloadState

/**
 * As a data class, its equals and hashCode compare the context, the binding and both callbacks,
 * not the item being shown.
 */
internal data class GenericFileItemViewHolder(
    val context: Context,
    val binding: GenericFileBinding,
    val onRetryButtonClick: (MediaItem) -> Unit,
    val onOpenOrDownloadGenericFileButtonClick: (MediaItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val iconStyle: ColorsProvider by lazy { ButtonStyleSupplier() }
    private val statusStyle by lazy { TimestampSupplier() }
    private val style: ViewStyler by lazy { AvatarStyleSupplier() }

    fun setupMediaViewByMediaStatus(mediaItem: MediaItem) {
        // TO_DOWNLOAD and DOWNLOAD_COMPLETED make the container download or open the file. DOWNLOADING and NONE clear
        // the listener, so a recycled holder never keeps a stale click.
        when (mediaItem.downloadState) {
            // The listener captures this mediaItem, so a tap passes the item from the latest setup
            // call and not one from an earlier bind.
            DownloadState.TO_DOWNLOAD,
            DownloadState.DOWNLOAD_COMPLETED,
            -> binding.fileContainer.setOnClickListener { onOpenOrDownloadGenericFileButtonClick(mediaItem) }

            DownloadState.DOWNLOADING,
            DownloadState.NONE,
            -> binding.fileContainer.setOnClickListener(null)
        }
    }

    private companion object {

        const val ZERO = 0
    }
}
