package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import utils.navigateIfAvailable

/**
 * Follows the directions from this fragment's nav controller; directions that the current
 * destination doesn't know are skipped, as in navigateWithTracking.
 */
fun Fragment.navigate(directions: NavDirections) {
    NavHostFragment.findNavController(this).navigateIfAvailable(directions)
}

fun Fragment.navigateTo(directions: NavDirections) = navigate(directions)

/** Pops this fragment's destination (a screen, dialog or sheet) off its back stack. */
fun Fragment.navigateBack() {
    NavHostFragment.findNavController(this).popBackStack()
}

fun Fragment.navigateUp() {
    NavHostFragment.findNavController(this).navigateUp()
}

fun Fragment.navigateToWebView(url: String, title: String) = openWebPage(title, url)
