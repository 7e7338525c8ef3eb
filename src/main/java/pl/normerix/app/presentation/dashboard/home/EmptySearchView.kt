package pl.normerix.app.presentation.dashboard.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.extensions.setVisible
import pl.normerix.app.databinding.LayoutEmptySearchViewBinding
import product.carousel.ProductCarouselAdapter

/**
 * What the home screen shows while its search field is empty: a product carousel (the
 * bestsellers) under the layout's title.
 */
class EmptySearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutEmptySearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setupProducts(titleRes: Int, adapter: ProductCarouselAdapter) {
        binding.carousel.setupCarouselFromResource(titleRes, adapter)
    }

    fun setProductsVisible(isVisible: Boolean) {
        binding.carousel.setVisible(isVisible)
    }

    fun setLoading(isLoading: Boolean) {
        binding.carousel.setLoading(isLoading)
    }

    fun setSeeMoreButton(titleRes: Int, action: () -> Unit) {
        binding.carousel.setSeeMoreFromResource(titleRes, action)
    }
}
