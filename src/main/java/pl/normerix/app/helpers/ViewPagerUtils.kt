package pl.normerix.app.helpers

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The app's common ViewPager2 settings. */
object ViewPagerUtils {
    /** No overscroll glow at the first and last page (child 0 is the pager's inner RecyclerView). */
    fun applyDefaults(viewPager: ViewPager2) {
        viewPager.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
