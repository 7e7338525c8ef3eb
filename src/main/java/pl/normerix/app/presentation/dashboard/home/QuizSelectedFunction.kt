/*
 * Turns a (MobileQuiz) -> Unit callback into a call to HomeFragment.dispatchQuiz, passing the
 * fragment fixed at construction and the selected quiz unchanged.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.quiz.MobileQuiz

internal class QuizSelectedFunction(
    private val receiver: HomeFragment,
) : Function1<MobileQuiz, Unit> {
    fun invokeQuizSelectedAction(v: MobileQuiz) {
        HomeFragment.dispatchQuiz(
                receiver,
                v,
            );
    }

    override fun invoke(p1: MobileQuiz) {
        invokeQuizSelectedAction(p1);
    }
}
