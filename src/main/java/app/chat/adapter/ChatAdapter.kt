package app.chat.adapter

import ai.priledex.obfs.binding.ActionsBinding
import ai.priledex.obfs.binding.GenericFileBinding
import ai.priledex.obfs.binding.HorizontalActionsBinding
import ai.priledex.obfs.binding.ImageMessageBinding
import ai.priledex.obfs.binding.MessageBubbleBinding
import ai.priledex.obfs.binding.ProgressBinding
import ai.priledex.obfs.binding.TextMessageBinding
import ai.priledex.obfs.binding.VideoFileBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.items.ChatItem
import app.chat.items.MessageItem
import app.chat.items.ThinkingBox
import app.chat.ui.ActionsViewHolder
import app.chat.ui.GenericFileItemViewHolder
import app.chat.ui.HorizontalActionsViewHolder
import app.chat.ui.ImageFileItemViewHolder
import app.chat.ui.MessageBubbleViewHolder
import app.chat.ui.ProgressViewHolder
import app.chat.ui.SectionHeaderViewHolder
import app.chat.ui.TextMessageViewHolder
import app.chat.ui.VideoFileItemViewHolder
import app.media.ActionButton
import app.media.Call
import app.media.Default
import app.media.Url
import profileaddress.AudioItem
import profileaddress.DeletedMessageItem
import profileaddress.GifItem
import profileaddress.MediaItem
import profileaddress.PollItem
import profileaddress.SectionHeaderItem
import profileaddress.TextItem
import java.lang.ref.WeakReference

/**
 * The chat's message list: each row (a [ChatItem]) is drawn by the view holder of its kind. A tap
 * on an unsent message goes to [onItemClick] (it is sent again), a file or a video to [onFileClick]
 * with its id (downloaded, or opened once it is), an action button to the callback of its kind
 * (link, phone, reply), and showing the first row asks for older messages ([onLoadMore]). A
 * section header shows the consultant's name; message rows without a holder of their own show
 * their text in a plain bubble (MessageBubbleViewHolder).
 * An image row (ImageFileItemViewHolder) goes to [onImageClick] with the picture's address.
 */
class ChatAdapter(
    private val recyclerView: WeakReference<RecyclerView>,
    private val onItemClick: (ChatItem) -> Unit,
    private val onLinkClick: (String) -> Unit,
    private val onPhoneClick: (String) -> Unit,
    private val onFileClick: (String) -> Unit,
    private val onImageClick: (String) -> Unit,
    private val onButtonClick: (String, String) -> Unit,
    private val onLoadMore: () -> Unit,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(ChatItemDiff) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ThinkingBox -> PROGRESS
        is TextItem -> TEXT
        is MediaItem -> FILE
        is AudioItem -> IMAGE
        is GifItem -> VIDEO
        is PollItem -> ACTIONS
        is DeletedMessageItem -> TYPING
        is SectionHeaderItem -> SECTION_HEADER
        is MessageItem -> BUBBLE
        else -> throw IllegalArgumentException("No row for ${getItem(position)}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            PROGRESS -> {
                // The progress binding has no layout of its own: its two views are made here.
                val progressBar = ProgressBar(parent.context)
                ProgressViewHolder(ProgressBinding(FrameLayout(parent.context).apply { addView(progressBar) }, progressBar))
            }
            TEXT -> TextMessageViewHolder(TextMessageBinding.inflate(inflater, parent, false), onItemClick, onItemClick)
            FILE -> GenericFileItemViewHolder(
                parent.context,
                GenericFileBinding.inflate(inflater, parent, false),
                onItemClick,
            ) { onFileClick(it.fileId) }
            VIDEO -> VideoFileItemViewHolder(
                parent.context,
                VideoFileBinding.inflate(inflater, parent, false),
                { item, _ -> onFileClick(item.fileId) },
                onItemClick,
            )
            ACTIONS -> HorizontalActionsViewHolder(parent.context, HorizontalActionsBinding.inflate(inflater, parent, false)) { _, button ->
                onActionButton(button)
            }
            IMAGE -> ImageFileItemViewHolder(ImageMessageBinding.inflate(inflater, parent, false), onImageClick)
            SECTION_HEADER -> SectionHeaderViewHolder(TextView(parent.context))
            BUBBLE -> MessageBubbleViewHolder(MessageBubbleBinding.inflate(inflater, parent, false), onItemClick, onItemClick)
            else -> ActionsViewHolder(ActionsBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The first row is the oldest loaded message: showing it asks for the page before it.
        if (position == 0) onLoadMore()
        when (holder) {
            is TextMessageViewHolder -> holder.bind(getItem(position) as TextItem)
            is ImageFileItemViewHolder -> holder.bind(getItem(position) as AudioItem)
            is GenericFileItemViewHolder -> holder.setupMediaViewByMediaStatus(getItem(position) as MediaItem)
            is HorizontalActionsViewHolder -> holder.bind(recyclerView.get()?.width ?: 0, getItem(position) as PollItem)
            is ActionsViewHolder -> holder.bind()
            is SectionHeaderViewHolder -> holder.bind(getItem(position) as SectionHeaderItem)
            is MessageBubbleViewHolder -> holder.bind(getItem(position) as MessageItem)
        }
    }

    private fun onActionButton(button: ActionButton) {
        when (button) {
            is Url -> onLinkClick(button.url)
            is Call -> onPhoneClick(button.phoneNumber)
            is Default -> onButtonClick(button.buttonId, button.caption)
        }
    }

    private object ChatItemDiff : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as? ChatItem)?.key == (newItem as? ChatItem)?.key

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    private companion object {
        const val PROGRESS = 0
        const val TEXT = 1
        const val FILE = 2
        const val VIDEO = 3
        const val ACTIONS = 4
        const val TYPING = 5
        const val SECTION_HEADER = 6
        const val BUBBLE = 7
        const val IMAGE = 8
    }
}
