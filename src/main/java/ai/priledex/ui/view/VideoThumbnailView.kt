/*
 * Shows a video thumbnail with a play button over a placeholder-colored background. Taps on either
 * the thumbnail or the play button go to the same replaceable onPlayVideoAction callback. Init
 * inflates and checks both child views before wiring the listeners, because the listeners are set
 * through the binding.
 */
package ai.priledex.ui.view

import pl.normerix.app.R

import ai.priledex.obfs.binding.VideoThumbnailViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import provider.ColorsProvider
import faq.ServiceLocator

internal class VideoThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val colorsProvider by lazy {
        ServiceLocator.colorsProvider
    }

    private lateinit var binding: VideoThumbnailViewBinding

    /**
     * Defaults to a no-op, so taps before a caller assigns it do nothing. The callback is read at
     * tap time, so reassigning it takes effect without rebinding the listeners.
     */
    var onPlayVideoAction: () -> Unit = {}

    init {
        inflateBinding()
        applyBackgroundColor()
        bindClickListeners()
    }

    private fun onPlayButtonClicked(view: View) {
        onPlayVideoAction()
    }

    private fun onThumbnailClicked(view: View) {
        onPlayVideoAction()
    }

    private fun applyBackgroundColor() {
        setBackgroundColor(colorsProvider.colors().placeholderColor)
    }

    private fun inflateBinding() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.video_thumbnail_view, this)
        // id tracks the current lookup, so the exception names whichever child view is missing
        // first.
        var id = R.id.thumbnailImage
        val thumbnailView: ImageWithLoadingView? = ViewBindings.findChildViewById(this, id)
        if (thumbnailView != null) {
            id = R.id.playButton
            val playButtonView: PlayButtonView? = ViewBindings.findChildViewById(this, id)
            if (playButtonView != null) {
                binding = VideoThumbnailViewBinding(this, thumbnailView, playButtonView)
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun bindClickListeners() {
        binding.thumbnailImage.setOnClickListener(::onThumbnailClicked)
        binding.playButton.setOnClickListener(::onPlayButtonClicked)
    }
}
