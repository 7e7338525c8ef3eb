/*
 * Horizontal category list under a header. setup builds the adapter, the spacing and the title,
 * and setCategories supplies the items and shows or hides the view. carouselAdapter is lateinit,
 * so setup must come before setCategories.
 */
package pl.normerix.app.presentation.common.components.carousels.categories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.ui.categories.CategoryCarouselAdapter
import app.ui.extensions.replaceItemDecoration
import app.ui.extensions.setVisible
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.databinding.CarouselCardCategoryBinding
import app.recycler.EdgeSpacingItemDecoration

class CardCategoryCarousel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = CarouselCardCategoryBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var carouselAdapter: CategoryCarouselAdapter

    /**
     * Sets the header action text from a resource and passes header taps on to action.
     */
    fun setActionButton(@StringRes actionRes: Int, action: () -> Unit) {
        binding.header.setActionTextOrHide(context.getString(actionRes))
        binding.header.setActionClick { action() }
    }

    /**
     * Each call replaces the adapter with a new one wrapping categorySelected. Categories must be
     * set again after it.
     */
    fun setup(title: String, categorySelected: (ShopCategory) -> Unit) = with(binding) {
        carouselAdapter = CategoryCarouselAdapter(categorySelected)
        with(recyclerView) {
            replaceItemDecoration(
                EdgeSpacingItemDecoration(resources, R.dimen.content_padding_horizontal, R.dimen.carousel_spacing),
            )
            adapter = carouselAdapter
        }
        header.setHeaderText(title)
    }

    fun setCategories(categories: List<ShopCategory>) {
        // An empty list hides the whole carousel, header included. Any items make it visible
        // again.
        this.setVisible(categories.isNotEmpty())
        carouselAdapter.setItems(categories)
    }
}
