/*
 * Inflates an error layout that starts hidden and absorbs taps, so touches do not reach the views
 * it covers.
 */
package pl.normerix.app.presentation.common.views.viewGroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import pl.normerix.app.R
import app.ui.extensions.hide

class ErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_error, this)
        // A listener makes the view clickable, which is what stops taps from passing through.
        setOnClickListener(NoOpClickListener)

        hide()
    }

    private object NoOpClickListener : OnClickListener {
        override fun onClick(v: View) = Unit
    }
}
