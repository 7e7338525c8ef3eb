package pl.normerix.app.presentation.chat

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import api.MessagesQuery
import app.chat.ChatFragment
import app.start.StartApp
import app.testing.Screens
import app.testing.Screens.mainNavController
import app.testing.Screens.texts
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import sdk.SdkFacade

/** J88: the chat through the app's own route (pathToChat), against the chat server of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.App::class)
class ChatScreensTest {
    companion object { init { Screens.startServer() } }

    @After fun tearDown() { stopKoin() }

    @Test
    fun aSentTextReachesTheServerAndShowsInTheList() {
        val activity = Screens.launchHome()
        val setup = ChatSetupData(
            ChatConfig("org", "button", "deployment-1", "pod"),
            ChatTranscriptData.ChatGuestTranscriptData(null, null, null, null, "PLN", "pl")
        )
        activity.mainNavController().navigate(R.id.pathToChat, bundleOf("chatSetupData" to setup))
        Screens.idle()
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().singleOrNull()
        assertNotNull("the chat screen did not open", chat)

        chat!!.requireView().findViewById<EditText>(R.id.textInput).setText("Hello chat")
        chat.requireView().findViewById<View>(R.id.sendTextButton).performClick()
        repeat(50) {
            Screens.idle(1)
            if ("Hello chat" in activity.texts()) return@repeat
            if (it == 49) fail("the sent text is not in the list: ${activity.texts()}")
        }

        // The server keeps it in the user's conversation, as the user's own message.
        val session = runBlocking { SdkFacade.dependencies.widgetConfigRepositoryProvider.loadSessionData() }
        ApolloClient.Builder().serverUrl(System.getProperty("app.serverUrl") + "/graphql").build().use { client ->
            val history = runBlocking { client.query(MessagesQuery(session.conversationId, 0)).execute().dataAssertNoErrors }
            val message = history.messages.edges.single()!!.node.message
            assertEquals("Hello chat", message.payload.onText?.value)
            assertEquals(session.userId, message.author.userId)
        }
    }
}
