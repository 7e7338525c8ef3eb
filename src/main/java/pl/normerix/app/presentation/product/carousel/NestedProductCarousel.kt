/*
 * A FrameLayout that inflates a product carousel layout into itself and drives its section header,
 * list, loading spinner and promotion banner countdown. The resource-based setters resolve a
 * string from the context and delegate to setupCarousel or setSeeMoreAction. setupCarousel is the
 * step that attaches the adapter and the edge spacing to the list.
 */
package pl.normerix.app.presentation.product.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import product.carousel.ProductCarouselAdapter
import app.ui.extensions.replaceItemDecoration
import app.ui.extensions.setVisible
import org.threeten.bp.Instant
import pl.normerix.app.databinding.LayoutProductCarouselBinding
import app.recycler.EdgeSpacingItemDecoration

class NestedProductCarousel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view during
     * construction. It is public so that wrappers can reach the inner views.
     */
    val binding: LayoutProductCarouselBinding =
        LayoutProductCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    fun hideSeeMore() {
        // Passing null as the action text makes the header hide its action.
        binding.sectionHeader.setActionTextOrHide(null)
    }

    fun startPromotionCountdown(currentDate: Instant, promotionEndDate: Instant, onCompleteAction: Function0<Unit>) {
        binding.banner.startCountdown(currentDate, promotionEndDate, onCompleteAction)
    }

    fun setSeeMoreFromResource(titleRes: Int, seeMoreAction: Function0<Unit>) {
        val string = context.getString(titleRes)
        setSeeMoreAction(string, seeMoreAction)
    }

    fun setupCarouselFromResource(titleRes: Int, carouselAdapter: ProductCarouselAdapter) {
        val string = context.getString(titleRes)
        setupCarousel(string, carouselAdapter)
    }

    /**
     * The progress bar and the list get opposite visibility, so only one of them is shown at a
     * time.
     */
    fun setLoading(loading: Boolean) {
        binding.progressBar.setVisible(loading)
        binding.recyclerView.setVisible(!loading)
    }

    fun setupCarousel(title: String, carouselAdapter: ProductCarouselAdapter) {
        val recycler = binding.recyclerView
        val resources = recycler.resources
        // Uses replaceItemDecoration, so setting the carousel up again swaps the edge spacing
        // decoration instead of adding another one.
        recycler.replaceItemDecoration(EdgeSpacingItemDecoration(resources, 2131100664, 2131100659))
        recycler.adapter = carouselAdapter
        binding.sectionHeader.setHeaderText(title)
    }

    fun setSeeMoreAction(title: String, seeMoreAction: Function0<Unit>) {
        binding.sectionHeader.setActionTextOrHide(title)
        // Wraps the action in a lambda that the header calls on each click of its action text.
        binding.sectionHeader.setActionClick {
            seeMoreAction.invoke()
        }
    }
}
