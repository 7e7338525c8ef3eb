package utils

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Navigates only when the direction can be resolved from the current destination,
 * or from the graph when there is no current destination.
 */
fun NavController.navigateIfAvailable(
    direction: NavDirections,
    navOptions: NavOptions? = null,
) {
    val currentNode = currentDestination ?: graph
    // Directions that can't be resolved are skipped and never passed to navigate.
    if (currentNode.getAction(direction.actionId) != null) {
        navigate(direction, navOptions)
    }
}
