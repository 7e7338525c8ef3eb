package app.ui.extensions

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Shows a plain information dialog (title, text and an OK button that closes it), such as the
 * cart's explanation of the loyalty banner.
 */
fun Fragment.showInfoDialog(title: String, text: String) {
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(text)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
