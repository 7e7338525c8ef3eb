/*
 * Sets this FrameLayout's dimension ratio inside its parent ConstraintLayout based on tail
 * visibility: 1.91:1 when hidden, 1:1 when visible, or width:height from a TailRange, so width 4
 * and height 3 gives "4:3".
 */
package app.chat

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ratio.TailHidden
import app.ratio.TailRange
import app.ratio.TailVisibility
import app.ratio.TailVisible

internal fun FrameLayout.applyMediaRatio(
    mediaRatio: TailVisibility,
    containerConstraintLayout: ConstraintLayout,
) {
    val aspectRatio =
        when (mediaRatio) {
            TailHidden -> "1.91:1"
            TailVisible -> "1:1"
            is TailRange -> "${mediaRatio.width}:${mediaRatio.height}"
        }

    // Cloning the parent keeps its other constraints; the view must have an id for the ratio to
    // apply to it.
    val constraintSet = ConstraintSet()
    constraintSet.clone(containerConstraintLayout)
    constraintSet.setDimensionRatio(id, aspectRatio)
    constraintSet.applyTo(containerConstraintLayout)
}
