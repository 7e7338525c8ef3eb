package utils

import W2.n_2
import W2.t_2

/**
 * Navigates only when the direction can be resolved from the current destination,
 * or from the graph when there is no current destination.
 */
fun n_2.navigateIfAvailable(
    direction: t_2,
) {
    val currentNode = E() ?: G()
    // Directions that can't be resolved are skipped and never passed to Y.
    if (currentNode.m(direction.b()) != null) {
        Y(direction)
    }
}
