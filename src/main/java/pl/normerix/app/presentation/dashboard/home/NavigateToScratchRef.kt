/*
 * Adapts the fragment's navigateToScratch method into a function value that forwards the scratch
 * item.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.quiz.MobileScratch

internal fun NavigateToScratchRef(receiver: HomeFragment): (MobileScratch) -> Unit =
    { scratch: MobileScratch -> receiver.navigateToScratch(scratch) }
