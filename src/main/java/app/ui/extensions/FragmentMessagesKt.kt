package app.ui.extensions

import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind

/**
 * Shows the message in a snackbar over the fragment's view, for as long as its length needs (see
 * calculateSnackbarDuration). Nothing is shown when the fragment has no view.
 */
fun Fragment.showSnackbar(message: String): Snackbar? =
    view?.let { anchorView ->
        makeSnackbar(message, anchorView, message.calculateSnackbarDuration()).apply { show() }
    }

fun Fragment.showSnackbar(@StringRes messageRes: Int): Snackbar? = showSnackbar(getString(messageRes))

fun Fragment.showMessage(text: String) {
    showSnackbar(text)
}

fun Fragment.showMessage(@StringRes textRes: Int) {
    showSnackbar(textRes)
}

fun Fragment.showErrorMessage(kind: ApiErrorKind) = showApiError(kind)

fun Fragment.showErrorMessage(@StringRes messageRes: Int) {
    showSnackbar(messageRes)
}

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(@StringRes messageRes: Int) = showToast(getString(messageRes))

/** Writes the title into the toolbar_title view of the fragment's layout, as setupToolbar does. */
fun Fragment.setToolbarTitle(title: String?) {
    view?.findViewById<TextView>(R.id.toolbar_title)?.text = title
}

/** Screens name showApiError showError. */
fun Fragment.showError(kind: ApiErrorKind, showNetworkErrors: Boolean = true) = showApiError(kind, showNetworkErrors)

/** An error with no kind to tell: the generic message. */
fun Fragment.showError() {
    showSnackbar(R.string.error_refresh)
}
