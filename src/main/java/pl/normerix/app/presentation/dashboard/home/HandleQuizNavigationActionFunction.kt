/*
 * Turns HomeFragment.handleQuizNavigationAction into a plain function value: invoking it with a
 * QuizNavigationAction casts the stored receiver to HomeFragment and calls the handler once.
 */
package pl.normerix.app.presentation.dashboard.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleQuizNavigationActionFunction(receiver: HomeFragment) :
    FunctionReferenceImpl(1, receiver, HomeFragment::class.java, "handleQuizNavigationAction", "handleQuizNavigationAction(Lpl/normerix/app/presentation/dashboard/home/HomeViewModel${'$'}QuizNavigationAction;)V", 0),
    (HomeViewModel.QuizNavigationAction) -> Unit {
    override fun invoke(p0: HomeViewModel.QuizNavigationAction) = (receiver as HomeFragment).handleQuizNavigationAction(p0)
}
