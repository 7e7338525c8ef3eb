package app.chat.ui

import ai.priledex.obfs.binding.GenericFileBinding
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import provider.ColorsProvider
import app.style.ViewStyler
import app.chat.model.MediaItem
import app.chat.model.MediaStatus

/**
 * As a data class, equality comes from the four constructor properties.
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
        // REMOTE and LOCAL make the container open or download the file. PENDING and FAILED clear
        // the listener, so a recycled holder never keeps a stale click.
        when (mediaItem.status) {
            MediaStatus.REMOTE,
            MediaStatus.LOCAL,
            -> binding.fileContainer.setOnClickListener { onOpenOrDownloadGenericFileButtonClick(mediaItem) }

            MediaStatus.PENDING,
            MediaStatus.FAILED,
            -> binding.fileContainer.setOnClickListener(null)
        }
    }

    private companion object {

        const val ZERO = 0
    }
}
