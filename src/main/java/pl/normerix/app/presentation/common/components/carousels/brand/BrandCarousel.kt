/*
 * Horizontal list of brands under a header. setup or setTitleFromResource builds the adapter, the
 * spacing and the title. setBrands then supplies the items and shows or hides the whole view.
 * carouselAdapter is lateinit, so setup must run before setBrands, or the property access throws.
 */
package pl.normerix.app.presentation.common.components.carousels.brand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.brands.carousel.BrandCarouselAdapter
import app.ui.extensions.replaceItemDecoration
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.databinding.LayoutBrandCarouselBinding
import app.recycler.EdgeSpacingItemDecoration

class BrandCarousel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutBrandCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var carouselAdapter: BrandCarouselAdapter

    /**
     * Takes the header's action text from a string resource and passes header taps on to action.
     */
    fun setActionButton(@StringRes actionRes: Int, action: () -> Unit) = with(binding.header) {
        setActionTextOrHide(context.getString(actionRes))
        setActionClick { action() }
    }

    /**
     * Resolves the string resource and passes the text to setup, so this call also builds the
     * adapter.
     */
    fun setTitleFromResource(@StringRes title: Int, brandSelected: (ShopCategory) -> Unit) {
        val text = context.getString(title)
        setup(text, brandSelected)
    }

    /**
     * Each call creates a new adapter around brandSelected, so items passed to setBrands before
     * this call are not carried over to the new adapter.
     */
    fun setup(title: String, brandSelected: (ShopCategory) -> Unit) = with(binding) {
        carouselAdapter = BrandCarouselAdapter(brandSelected)
        with(recyclerView) {
            replaceItemDecoration(
                EdgeSpacingItemDecoration(
                    resources,
                    R.dimen.content_padding_horizontal,
                    R.dimen.carousel_spacing,
                ),
            )
            adapter = carouselAdapter
        }
        header.setHeaderText(title)
    }

    fun setBrands(brands: List<ShopCategory>) {
        // An empty list hides the entire carousel, header included. A non-empty list shows it
        // again.
        this.setVisible(brands.isNotEmpty())
        carouselAdapter.setItems(brands)
    }
}
