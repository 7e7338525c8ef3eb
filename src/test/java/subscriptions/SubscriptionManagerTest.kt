package subscriptions

import api.SendTextMutation
import app.captions.ButtonCaptionLocalDataSource
import app.chat.conversation.ConversationGateway
import app.concurrency.DispatchersProvider
import app.data.Repository
import app.device.InternetConnectionStatusChecker
import app.media.SessionData
import app.media.TextMessage
import app.message.mapper.MessageMapper
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.nio.file.Path

/** The chat's message subscription, bound through SubscriptionManagerImpl against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionManagerTest {
    private lateinit var server: StandInServer
    private lateinit var client: ApolloClient
    private lateinit var manager: SubscriptionManagerImpl

    @Before
    fun start() {
        server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
        client = ApolloClient.Builder().serverUrl(server.baseUrl() + "/graphql").build()
        val gateway = ConversationGateway({ client }, MessageMapper(ButtonCaptionLocalDataSource()), Any(), DispatchersProvider())
        val session = object : Repository {
            override suspend fun loadSessionData() = SessionData("instance", "c1", "u1", "token")
        }
        manager = SubscriptionManagerImpl(gateway, InternetConnectionStatusChecker(RuntimeEnvironment.getApplication()), DispatchersProvider(), session)
    }

    @After
    fun stop() {
        client.close()
        server.stop()
    }

    @Test
    fun `a message sent to the conversation reaches the subscriber, and a closed subscriber unbinds the topic`() = runBlocking {
        withTimeout(20_000) {
            val messages = Channel<Any>(Channel.UNLIMITED)
            manager.bindTopic(SubscriptionTopic.CONVERSATION, messages)
            delay(1_000)
            val sent = client.mutation(SendTextMutation("c1", "Hello")).execute().dataAssertNoErrors.sendText.message

            val pushed = messages.receive() as TextMessage
            assertEquals(sent.id, pushed.messageId)
            assertEquals("Hello", pushed.text)

            messages.cancel()
            while (manager.activeSubscriptions.isNotEmpty()) delay(50)
            assertTrue(manager.subscriptionListeners.isEmpty())
        }
    }
}
