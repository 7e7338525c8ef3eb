package app.ui2

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Shows or hides the system navigation bar of the window that hosts a fragment. */
object SystemUiHelper {

    fun setNavigationBarVisible(fragment: Fragment, visible: Boolean) {
        val window = fragment.requireActivity().window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (visible) {
            controller.show(WindowInsetsCompat.Type.navigationBars())
        } else {
            controller.hide(WindowInsetsCompat.Type.navigationBars())
        }
    }
}
