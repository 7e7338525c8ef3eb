/*
 * On each global layout pass, stores the view's current size under the SpecialFeaturedProducts key
 * in the adapter's image size map, ignoring passes where either dimension is still zero, so a
 * later nonzero layout replaces the earlier entry.
 */
package app.home.sections

import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import pl.normerix.app.data.entities.SpecialFeaturedProducts

internal class SpecialFeaturedProductsSizeListener(
    private val view: View,
    private val adapter: HomeSectionsAdapter
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.height > 0 && view.width > 0) {
            adapter.imageSizes[SpecialFeaturedProducts::class] = Size(view.width, view.height)
        }
    }
}
