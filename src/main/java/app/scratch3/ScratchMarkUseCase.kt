/*
 * Records when a quiz was scratched by writing the current time as a string into one of five
 * account preference fields, chosen by the quiz type. markScratched wraps the write in a
 * Completable, so nothing is stored until it is subscribed.
 */
package app.scratch3

import app.account.AccountPrefs
import io.reactivex.rxjava3.core.Completable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.quiz.ScratchType

/**
 * Marks quizzes as scratched and stores scratch timestamps via the account manager.
 * Handles marking daily, standard, weekly, and final quiz scratches separately.
 */
class ScratchMarkUseCase(
    private val accountManager: AccountPrefs,
) {

    fun markScratched(quiz: MobileQuiz): Completable =
        Completable.fromCallable { markScratchedTime(quiz) }

    private fun markScratchedTime(quiz: MobileQuiz) {
        // Typed quizzes store a date-time string, which ScratchOfferStatusUseCase parses with
        // LocalDateTime. Each type has its own field, so scratching one type leaves the other
        // types' records untouched.
        when (quiz.type) {
            ScratchType.STANDARD -> {
                accountManager.scratchedStandardQuizQuizDate =
                    LocalDateTime.now().toString()
            }
            ScratchType.DAILY -> {
                accountManager.scratchedDailyQuizQuizDate =
                    LocalDateTime.now().toString()
            }
            ScratchType.WEEKLY -> {
                accountManager.scratchedWeeklyQuizQuizDate =
                    LocalDateTime.now().toString()
            }
            ScratchType.FINAL -> {
                accountManager.scratchedFinalQuizQuizDate =
                    LocalDateTime.now().toString()
            }
            // A quiz with no type stores only the date, with no time part, in a separate field
            // that is read back with LocalDate.parse.
            null -> {
                accountManager.quizScratchedDate = LocalDate.now().toString()
            }
        }
    }

}
