/*
 * Raises a given view, usually an app bar, with translationZ while its scroll content is scrolled
 * away from the top. It drops the view back to zero at the top. The ScrollView and
 * NestedScrollView versions apply the same rule.
 */
package app.ui.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import pl.normerix.app.R

/**
 * Extension functions for elevating app bar during scrolling view
 */
fun ScrollView.elevateAppBarOnScroll(viewGroup: ViewGroup) {
    // Replaces any earlier scroll listener. canScrollVertically(-1) is true while content remains
    // above, meaning the view is not at the top.
    setOnScrollChangeListener { _, _, _, _, _ ->
        val elevation = if (canScrollVertically(-1)) {
            resources.getDimension(R.dimen.app_bar_default_elevation)
        } else {
            0f
        }
        viewGroup.translationZ = elevation
    }
}

fun NestedScrollView.elevateAppBarOnScroll(viewGroup: ViewGroup) {
    // Passing a View.OnScrollChangeListener selects View's setter rather than NestedScrollView's
    // own listener type.
    setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
        val elevation = if (canScrollVertically(-1)) {
            resources.getDimension(R.dimen.app_bar_default_elevation)
        } else {
            0f
        }
        viewGroup.translationZ = elevation
    })
}
