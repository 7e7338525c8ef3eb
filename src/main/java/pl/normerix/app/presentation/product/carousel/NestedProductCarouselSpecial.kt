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
import styling.StyleMap

class NestedProductCarouselSpecial(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: LayoutProductCarouselSpecialBinding =
        LayoutProductCarouselSpecialBinding.inflate(LayoutInflater.from(context), this, true)

    // Maps a style name to its background, header text and action text colors.
    private fun styleFor(style: String?): StyleMap<Int, Int, Int> {
        val textOnLight = 2131034962
        val textOnDark = 2131034996
        val actionColor = 2131034975
        if (style != null) {
            when (style) {
                "GhostWhiteFixed" -> return StyleMap(2131034248, textOnLight, actionColor)
                "BlumineFixed" -> return StyleMap(2131034147, textOnDark, actionColor)
                "SalsaFixed" -> return StyleMap(2131035023, textOnDark, textOnDark)
                "FrozenBlueFixed" -> return StyleMap(2131034247, textOnLight, actionColor)
                "LightBeigeFixed" -> return StyleMap(2131034252, textOnLight, actionColor)
                "RookwoodFixed" -> return StyleMap(2131035003, textOnDark, actionColor)
                "PinkPowderFixed" -> return StyleMap(2131034949, textOnLight, actionColor)
                "DarkCharcoalFixed" -> return StyleMap(2131034197, textOnDark, actionColor)
                "DarkInkFixed" -> return StyleMap(2131034198, textOnDark, actionColor)
                "BlueWashFixed" -> return StyleMap(2131034146, textOnLight, actionColor)
            }
        }
        // A null or unrecognised style name falls back to this default set instead of failing.
        return StyleMap(2131034988, 2131034961, actionColor)
    }

    fun hideSeeMore() {
        binding.productCarousel.hideSeeMore()
    }

    fun setSeeMoreAction(title: String, seeMoreAction: Function0<Unit>) {
        binding.productCarousel.setSeeMoreAction(title, seeMoreAction)
    }

    fun setupHeader(title: String, style: String?, imageUrl: String?, carouselAdapter: ProductCarouselAdapter) {
        // Hiding on a null URL also clears an image shown by an earlier setupHeader call.
        if (imageUrl == null) {
            binding.headerImage.hide()
        } else {
            binding.headerImage.show()
            binding.headerImage.loadImageUrl(imageUrl)
        }
        binding.productCarousel.setupCarousel(title, carouselAdapter)
        val styleMap = styleFor(style)
        val backgroundColor = styleMap.first
        val textColor = styleMap.second
        val actionTextColor = styleMap.third
        binding.productCarouselSpecial.setBackgroundColorRes(backgroundColor)
        // Applied to both the outer view and the nested carousel so they show a single background.
        binding.productCarousel.setBackgroundColorRes(backgroundColor)
        // The header lives inside the nested carousel's binding, so style colors reach it through
        // that binding rather than through this layout.
        val sectionHeader: SectionHeader = binding.productCarousel.binding.sectionHeader
        sectionHeader.setTextColor(textColor)
        sectionHeader.setActionButtonTextColor(actionTextColor)
    }

    fun setLoading(loading: Boolean) {
        binding.productCarousel.setLoading(loading)
    }
}
