/*
 * Rebuilds the quiz screen's argument from its navigation Bundle by reading the parcelled
 * MobileQuiz under "mobileQuiz".
 */
package quiz

import android.os.Bundle
import androidx.navigation.NavArgs
import pl.normerix.app.data.entities.quiz.MobileQuiz

/** Arguments of the quiz scratch card screen: the quiz under "mobileQuiz" (HomePaths.pathToQuiz). */
data class QuizFragmentArgs(val mobileQuiz: MobileQuiz) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): QuizFragmentArgs {
            // The class loader is set before reading so that the MobileQuiz class can be found
            // while unparcelling.
            bundle.classLoader = QuizFragmentArgs::class.java.classLoader
            // A missing key and a null value both throw IllegalArgumentException.
            val quiz = requireNotNull(bundle.getParcelable<MobileQuiz>("mobileQuiz")) { "Required argument \"mobileQuiz\" is missing" }
            return QuizFragmentArgs(quiz)
        }
    }
}
