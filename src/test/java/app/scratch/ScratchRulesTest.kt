/*
 * Two Robolectric tests over AccountPrefs. One checks that isScratchedToday is false for an offer
 * date of yesterday and for a string that is not a date. The other marks a daily quiz scratched
 * through the ScratchMarkUseCase in the app's Koin graph and reads the stored date back.
 */
package app.scratch

import android.content.Context
import app.account.AccountPrefs
import app.di.appModules
import app.scratch3.ScratchMarkUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.threeten.bp.LocalDateTime
import pl.normerix.app.data.entities.quiz.MobileQuiz
import pl.normerix.app.data.entities.quiz.ScratchType
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScratchRulesTest {

    private val prefs = AccountPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE), Json)

    @Test
    fun `an offer scratched yesterday or under an unreadable date can be scratched again`() {
        // LocalDate.toString gives the ISO form, so this is a readable date one day back.
        prefs.scratchOfferDate = LocalDate.now().minusDays(1).toString()
        assertFalse(prefs.isScratchedToday())

        prefs.scratchOfferDate = "not a date"
        assertFalse(prefs.isScratchedToday())
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuizMarkTest {

    /**
     * Only the scratch type varies; the other fields are fixed test values or null.
     */
    private fun quiz(type: ScratchType?) = MobileQuiz(
        "qz-1", type, "https://img.example/quiz.png", null, null, "https://quiz.example/q", null, "p-cream",
        null, null, null, null, null, null, null, null, null, null,
    )

    @Test
    fun `a played daily quiz is marked through the app's Koin graph with the time`() {
        app.testing.AndroidKeyStoreStandIn.install()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appModules)
        }.koin
        // The finally block stops Koin even when an assertion fails, since startKoin throws while
        // a global Koin is still running.
        try {
            koin.get<ScratchMarkUseCase>().markScratched(quiz(ScratchType.DAILY)).blockingAwait()

            val prefs = koin.get<AccountPrefs>()
            // The stored value is a date and time, and only its date part is compared, so the
            // check holds at any time of day.
            assertEquals(LocalDate.now(), LocalDateTime.parse(prefs.scratchedDailyQuizQuizDate).toLocalDate())
        } finally {
            stopKoin()
        }
    }
}
