/*
 * Recomputes the vector view's drawing bounds as its measured size minus padding, then redraws the
 * view.
 */
package app.ui

import ai.priledex.ui.view.PriledexVectorView
import android.graphics.RectF

internal class VectorViewRefresher(private val view: PriledexVectorView) : () -> Unit {
    override fun invoke() {
        // Bounds change only when a model is set, but invalidate always runs. For example, a
        // 100x50 view with 8px padding gives bounds of (8, 8, 92, 42).
        if (view.vectorModel != null) {
            view.bounds = RectF(
                view.paddingLeft + 0.0f,
                view.paddingTop + 0.0f,
                view.measuredWidth.toFloat() - view.paddingRight,
                view.measuredHeight.toFloat() - view.paddingBottom
            )
        }
        view.invalidate()
    }
}
