/*
 * Fills a horizontal banner list from a CarouselBanner in one call. It sets the spacing
 * decoration, then creates a new adapter that holds onClick and the banner items.
 */
package pl.normerix.app.presentation.common.components.carousels.mobileBanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.carousel.MobileBannerAdapter
import app.ui.extensions.replaceItemDecoration
import pl.normerix.app.R
import pl.normerix.app.data.entities.CarouselBanner
import pl.normerix.app.databinding.CarouselMobileBannerBinding
import app.recycler.EdgeSpacingItemDecoration

class MobileBannerCarousel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = CarouselMobileBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBanners(onClick: (link: String) -> Unit, carouselBanner: CarouselBanner) {
        with(binding.recycler) {
            replaceItemDecoration(
                EdgeSpacingItemDecoration(
                    this@MobileBannerCarousel.resources,
                    R.dimen.carousel_spacing,
                    R.dimen.carousel_spacing,
                ),
            )
            val adapter = MobileBannerAdapter(onClick)
            // Items are loaded before the adapter is attached. Each call attaches a new adapter in
            // place of any earlier one.
            adapter.setItems(carouselBanner.items)
            this.adapter = adapter
        }
    }
}
