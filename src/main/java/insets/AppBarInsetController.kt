package insets

import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment

/**
 * Lets an app bar draw behind the status bar while its screen is started: attach pads the app bar
 * by the status bar's height and gives the status bar the screen's colour; detach undoes both.
 */
class AppBarInsetController private constructor(private val window: Window) {

    @ColorInt
    private var previousStatusBarColor = window.statusBarColor

    fun attach(appBar: View, @ColorInt staticFillColor: Int) {
        previousStatusBarColor = window.statusBarColor
        window.statusBarColor = staticFillColor
        ViewCompat.setOnApplyWindowInsetsListener(appBar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        ViewCompat.requestApplyInsets(appBar)
    }

    fun detach(appBar: View) {
        ViewCompat.setOnApplyWindowInsetsListener(appBar, null)
        window.statusBarColor = previousStatusBarColor
    }

    companion object {
        fun from(fragment: Fragment) = AppBarInsetController(fragment.requireActivity().window)
    }
}
