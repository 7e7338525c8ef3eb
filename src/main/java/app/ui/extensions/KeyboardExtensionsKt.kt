/*
 * Hides the soft keyboard through the window of whichever view has focus. Fragments delegate to
 * their activity.
 */
package app.ui.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.hideActivityKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // If no view has focus, nothing is hidden.
    currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
}

fun Fragment.hideKeyboard() {
    // requireActivity throws if the fragment is not attached.
    requireActivity().hideActivityKeyboard()
}
