package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/**
 * Follows the directions like navigate; with popCurrent the current destination leaves the back
 * stack as it is left, so Back skips it. sourceLabel names the control the navigation came from.
 */
fun Fragment.navigate(directions: NavDirections, sourceLabel: String?, popCurrent: Boolean = false) {
    val controller = NavHostFragment.findNavController(this)
    val current = controller.currentDestination ?: return
    if (current.getAction(directions.actionId) == null) return
    val options = if (popCurrent) NavOptions.Builder().setPopUpTo(current.id, true).build() else null
    controller.navigate(directions, options)
}
