package app.scratch

import android.content.Context
import app.account.AccountPrefs
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    fun `J29 a scratched daily offer stays scratched for the rest of the day and records its code`() {
        assertFalse(prefs.isScratchedToday())

        ScratchRecorder(prefs).recordScratchOffer("SCRATCH20").blockingAwait()

        assertTrue(prefs.isScratchedToday())
        assertEquals("SCRATCH20", prefs.scratchOfferProductId)
    }

    @Test
    fun `an offer scratched yesterday or under an unreadable date can be scratched again`() {
        prefs.scratchOfferDate = LocalDate.now().minusDays(1).toString()
        assertFalse(prefs.isScratchedToday())

        prefs.scratchOfferDate = "not a date"
        assertFalse(prefs.isScratchedToday())
    }
}
