package app.ui.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import pl.normerix.app.R

/**
 * Follows the directions from this fragment's nav controller; directions that the current
 * destination doesn't know are skipped, as in navigateWithTracking.
 * title goes to the destination as its "title" argument (the {title} of its label); clearStack pops
 * the current destination as it is left; singleTop doesn't stack a destination on a copy of itself;
 * a message is shown in a snackbar over the activity once navigated, in the error colour when
 * isDestructive; animated slides the destination in from the bottom.
 */
fun Fragment.navigate(
    directions: NavDirections,
    title: String? = null,
    message: String? = null,
    clearStack: Boolean = false,
    singleTop: Boolean = false,
    isDestructive: Boolean = false,
    animated: Boolean = false
) {
    val controller = NavHostFragment.findNavController(this)
    val current = controller.currentDestination ?: controller.graph
    if (current.getAction(directions.actionId) == null) return
    // Without any flag the action's own options (animations, pops) apply.
    val options = if (singleTop || clearStack || animated) {
        NavOptions.Builder().setLaunchSingleTop(singleTop).apply {
            if (clearStack) controller.currentDestination?.let { setPopUpTo(it.id, true) }
            if (animated) setEnterAnim(R.anim.slide_in_bottom).setExitAnim(R.anim.fade_out_still)
        }.build()
    } else null
    val arguments = directions.arguments
    if (title != null) arguments.putString("title", title)
    // The snackbar hangs on the activity's content, which outlives this fragment's view.
    val content = activity?.findViewById<android.view.View>(android.R.id.content)
    controller.navigate(directions.actionId, arguments, options)
    if (message != null && content != null) {
        Snackbar.make(content, message, message.calculateSnackbarDuration()).apply {
            if (isDestructive) setBackgroundTint(content.context.getColor(R.color.default_error))
        }.show()
    }
}

fun Fragment.navigateTo(
    directions: NavDirections,
    title: String? = null,
    message: String? = null,
    clearStack: Boolean = false,
    singleTop: Boolean = false,
    isDestructive: Boolean = false,
    animated: Boolean = false
) = navigate(directions, title, message, clearStack, singleTop, isDestructive, animated)

/** Pops this fragment's destination (a screen, dialog or sheet) off its back stack. */
fun Fragment.navigateBack() {
    NavHostFragment.findNavController(this).popBackStack()
}

fun Fragment.navigateUp() {
    NavHostFragment.findNavController(this).navigateUp()
}

fun Fragment.navigateToWebView(url: String, title: String) = openWebPage(title, url)
