/*
 * A frame that inflates layout_empty_search_view into itself and forwards each call to its
 * carousel: title and adapter, visibility, loading state, and a see-more action with its title. It
 * keeps no state of its own.
 */
package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.ui.extensions.setVisible
import pl.normerix.app.databinding.LayoutEmptySearchViewBinding
import product.carousel.ProductCarouselAdapter

/**
 * Shown when a search finds nothing: a product carousel (e.g. bestsellers) to browse instead.
 */
class EmptySearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = LayoutEmptySearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Titles are passed as string resource ids and resolved by the carousel's FromResource
     * methods, not here.
     */
    fun setCarouselAdapter(@StringRes titleRes: Int, adapter: ProductCarouselAdapter) {
        binding.carousel.setupCarouselFromResource(titleRes, adapter)
    }

    fun setCarouselVisible(visible: Boolean) {
        binding.carousel.setVisible(visible)
    }

    fun setCarouselLoading(loading: Boolean) {
        binding.carousel.setLoading(loading)
    }

    fun setCarouselAction(@StringRes titleRes: Int, action: () -> Unit) {
        binding.carousel.setSeeMoreFromResource(titleRes, action)
    }
}
