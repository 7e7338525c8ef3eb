package pl.normerix.app.helpers

import android.view.View
import app.ui.extensions.hide
import app.ui.extensions.setVisible
import app.ui.extensions.show

/** The app's View visibility extensions under the static form the deep-link screen calls. */
object ViewUtils {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun setVisible(view: View?, visible: Boolean) {
        view?.setVisible(visible)
    }
}
