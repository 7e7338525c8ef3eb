/*
 * Forwards each TutorialState to handleTutorialState on the HomeFragment given at construction,
 * exposing that handler as an ordinary one-argument function backed by a FunctionReferenceImpl
 * receiver.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl
import app.favorites.TutorialViewModel

internal class HandleTutorialStateFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleTutorialState", "handleTutorialState(Lpl/normerix/app/presentation/common/viewModel/TutorialViewModel${'$'}TutorialState;)V", 0),
    (TutorialViewModel.TutorialState) -> Unit {
    override fun invoke(p0: TutorialViewModel.TutorialState) = (receiver as HomeFragment).handleTutorialState(p0)
}
