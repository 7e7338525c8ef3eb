/*
 * A FrameLayout that wraps a NestedProductCarousel with an optional header image and a container
 * whose colors are chosen by a style name. setupHeader shows or hides the image and sets up the
 * inner carousel. It then puts one background color on both the container and the carousel, and
 * the text colors on the inner carousel's section header. The remaining methods pass straight
 * through to the inner carousel.
 */
package pl.normerix.app.presentation.product.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import product.carousel.ProductCarouselAdapter
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import app.ui.extensions.setBackgroundColorRes
import app.ui.extensions.show
import pl.normerix.app.databinding.LayoutProductCarouselSpecialBinding
import pl.normerix.app.presentation.common.components.textareas.SectionHeader

class NestedProductCarouselSpecial(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: LayoutProductCarouselSpecialBinding =
        LayoutProductCarouselSpecialBinding.inflate(LayoutInflater.from(context), this, true)

    // Maps a style name to its background, header text and action text colors.
    private fun styleFor(style: String?): Triple<Int, Int, Int> {
        // Most styles share these two text colors and a single action color; only SalsaFixed also
        // uses textOnDark for its action text.
        val textOnLight = 2131034962
        val textOnDark = 2131034996
        val actionColor = 2131034975
        // Matching is on the exact, case-sensitive name. Null or any other name, such as
        // "ghostwhitefixed", falls through to the default triple, whose background and header text
        // colors no named style uses.
        if (style != null) {
            when (style) {
                "GhostWhiteFixed" -> return Triple(2131034248, textOnLight, actionColor)
                "BlumineFixed" -> return Triple(2131034147, textOnDark, actionColor)
                "SalsaFixed" -> return Triple(2131035023, textOnDark, textOnDark)
                "FrozenBlueFixed" -> return Triple(2131034247, textOnLight, actionColor)
                "LightBeigeFixed" -> return Triple(2131034252, textOnLight, actionColor)
                "RookwoodFixed" -> return Triple(2131035003, textOnDark, actionColor)
                "PinkPowderFixed" -> return Triple(2131034949, textOnLight, actionColor)
                "DarkCharcoalFixed" -> return Triple(2131034197, textOnDark, actionColor)
                "DarkInkFixed" -> return Triple(2131034198, textOnDark, actionColor)
                "BlueWashFixed" -> return Triple(2131034146, textOnLight, actionColor)
            }
        }
        return Triple(2131034988, 2131034961, actionColor)
    }

    fun hideSeeMore() {
        binding.carousel.hideSeeMore()
    }

    fun setSeeMoreAction(title: String, seeMoreAction: Function0<Unit>) {
        binding.carousel.setSeeMoreAction(title, seeMoreAction)
    }

    fun setupHeader(title: String, style: String?, imageUrl: String?, carouselAdapter: ProductCarouselAdapter) {
        // A null URL hides the image view; otherwise the view is shown first and then loaded from
        // the URL.
        if (imageUrl == null) {
            binding.image.hide()
        } else {
            binding.image.show()
            binding.image.loadImageUrl(imageUrl)
        }
        // Title and adapter go to the inner carousel, which also sets the header text that is
        // recolored below.
        binding.carousel.setupCarousel(title, carouselAdapter)
        val styleMap = styleFor(style)
        val backgroundColor = styleMap.first
        val textColor = styleMap.second
        val actionTextColor = styleMap.third
        binding.layoutContainer.setBackgroundColorRes(backgroundColor)
        // The background is set on both the container and the inner carousel, so both show the
        // style's color.
        binding.carousel.setBackgroundColorRes(backgroundColor)
        // Reaches through the inner carousel's public binding to recolor its header. For example,
        // BlumineFixed gives the header textOnDark and the action button actionColor.
        val sectionHeader: SectionHeader = binding.carousel.binding.sectionHeader
        sectionHeader.setTextColor(textColor)
        sectionHeader.setActionButtonTextColor(actionTextColor)
    }

    fun setLoading(loading: Boolean) {
        binding.carousel.setLoading(loading)
    }
}
