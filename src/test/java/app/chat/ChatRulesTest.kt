package app.chat

import androidx.core.os.bundleOf
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.mainNavController
import app.testing.Screens.texts
import org.junit.After
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.normerix.app.R
import pl.normerix.app.data.entities.ChatConfig
import pl.normerix.app.data.entities.ChatSetupData
import pl.normerix.app.data.entities.ChatTranscriptData

/** What the chat screen shows when the chat server reports its widget out of order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ChatRulesTest {
    /**
     * The companion's init runs once, when the class is loaded, so one server serves every test
     * here and its state carries between them.
     */
    companion object { init { Screens.startServer() } }

    @After fun tearDown() {
        // Restores the widget status and stops the Koin that the launched app started, so the next
        // test can start it again.
        Screens.server!!.chatWidgetStatus = "active"
        stopKoin()
    }

    @Test
    fun `an out-of-order widget shows the connection error, and the chat reconnects once the widget serves again`() {
        Screens.server!!.chatWidgetStatus = "NONE"
        val activity = Screens.launchHome()
        val setup = ChatSetupData(
            ChatConfig("org", "button", "deployment-1", "pod"),
            ChatTranscriptData.ChatGuestTranscriptData(null, null, null, null, "PLN", "pl")
        )
        activity.mainNavController().navigate(R.id.pathToChat, bundleOf("chatSetupData" to setup))
        // Polls the screen's texts and fails, listing everything shown, if the text never appears.
        val waitFor = { text: String ->
            if (!Screens.waitUntil { text in activity.texts() }) fail("'$text' is not shown: ${activity.texts()}")
        }
        waitFor(activity.getString(R.string.chat_offline_message))

        Screens.server!!.chatWidgetStatus = "active"
        waitFor(activity.getString(R.string.chatConnectionRestoredMessage))
    }
}
