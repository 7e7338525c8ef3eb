/*
 * Shows an image, loaded through the SDK's Coil image loader, in a layout that pairs an image view
 * with a loading indicator. Construction resolves a theme tint, inflates the binding, then tints
 * the indicator and sets FIT_CENTER scaling. Both setters write to the lateinit binding, so
 * inflation must come first. loadImage enqueues a URL request whose events all go to one
 * LoadingViewAction built on the indicator. loadContentUri enqueues a request with no listener.
 */
package ai.priledex.ui.view

import pl.normerix.app.R
import ai.priledex.obfs.binding.ImageWithLoadingViewBinding
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import coil.request.ImageRequest
import faq.ServiceLocator
import image.ImageLoaderWrapper
import image.ImageLoaderProvider
import app.media.ContentUri
import util.ImageRequestListener
import util.LoadingViewAction
import theme.resolveColor

internal class ImageWithLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved on first use, so the service locator is read only when a load starts, not when the
     * view is built.
     */
    private val priledexSdkImageLoader: ImageLoaderProvider by lazy { ServiceLocator.priledexSdkImageLoader }
    private lateinit var binding: ImageWithLoadingViewBinding

    init {
        val defaultTint = context.resolveColor(R.attr.priledexColorChipBackgroundSelected)
        inflateViews()
        setLoadingViewColorTint(defaultTint)
        setScaleType(ImageView.ScaleType.FIT_CENTER)
    }

    fun inflateViews() {
        binding = ImageWithLoadingViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun loadImage(imageUrl: String) {
        // Throws ClassCastException if the provider is not an ImageLoaderWrapper. The wrapped Coil
        // loader is what runs the request.
        val imageLoader = priledexSdkImageLoader as ImageLoaderWrapper
        val imageView = binding.imageView
        val loadingView = binding.imageLoadingView
        val requestBuilder = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
        // One action handles every event of the request: start, cancel, error and success
        val loadingViewAction = LoadingViewAction(loadingView)
        requestBuilder.listener(
            ImageRequestListener(loadingViewAction, loadingViewAction, loadingViewAction, loadingViewAction)
        )
        // enqueue works asynchronously and its returned handle is not kept, so this method returns
        // before the image arrives.
        imageLoader.imageLoader.enqueue(requestBuilder.build())
    }

    fun loadContentUri(contentUri: ContentUri) {
        val imageLoader = priledexSdkImageLoader as ImageLoaderWrapper
        val imageView = binding.imageView
        imageLoader.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context).data(contentUri.uri).target(imageView).build()
        )
    }

    fun setLoadingViewColorTint(@ColorInt color: Int) {
        binding.imageLoadingView.indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        binding.imageView.scaleType = scaleType
    }
}
