/*
 * Measures a view with the two stored specs and returns its measured height. It is used to map
 * children to heights.
 */
package app.chat.ui

import android.view.View

internal class MeasureHeightFunction(val widthSpec: Int, val heightSpec: Int) : (View) -> Int {

    override fun invoke(view: View): Int {
        view.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }
}
