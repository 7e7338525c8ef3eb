package app.chat.ui

import ai.priledex.obfs.binding.ImageMessageBinding
import androidx.recyclerview.widget.RecyclerView
import profileaddress.AudioItem

/**
 * The chat row of an image file ([AudioItem]): the picture from the device while it is sent, else
 * from its address; a tap opens it full screen ([onImageClick]).
 */
internal class ImageFileItemViewHolder(
    val binding: ImageMessageBinding,
    val onImageClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AudioItem) {
        val contentUri = item.contentUri
        val address = item.url ?: contentUri?.uri
        if (contentUri != null) binding.image.loadContentUri(contentUri) else address?.let { binding.image.loadImage(it) }
        binding.frame.setOnClickListener { address?.let(onImageClick) }
    }
}
