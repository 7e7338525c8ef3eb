/*
 * On each global layout pass, stores the view's current size under the MobilePaper key in the
 * adapter's image size map, skipping passes where the width or height is still zero.
 */
package app.home.sections

import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import pl.normerix.app.data.entities.MobilePaper

internal class MobilePaperSizeListener(
    private val view: View,
    private val adapter: HomeSectionsAdapter
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.height > 0 && view.width > 0) {
            adapter.imageSizes[MobilePaper::class] = Size(view.width, view.height)
        }
    }
}
