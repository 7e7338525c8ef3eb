package pl.normerix.app.helpers

import android.view.View
import androidx.core.view.isVisible

object ViewUtils {
    fun show(view: View) = setVisible(view, true)

    fun hide(view: View) = setVisible(view, false)

    fun setVisible(view: View?, visible: Boolean) {
        view?.isVisible = visible
    }
}
