/*
 * Builds a fresh ServiceContainer over the Robolectric application for each test, with
 * app.serverUrl pointing at a StandInServer. configure() stores a new MediaConfiguration under the
 * storage lock and then clears the session, so the next loadSessionData signs in or up again. send
 * and history call the conversation client directly and block on the result. Tests compare user
 * ids, tokens and server history, or poll the chat processor's messagesHolder while a send
 * settles.
 */
package data

import api.MessagesQuery
import api.SendTextMutation
import app.di6.ServiceContainer
import app.flow.FlowHelpers
import app.media.MessageStatus
import app.processor.ChatSyncErrorHandler
import app.processor.ChatSyncTask
import app.media.Credentials
import app.media.EmptyCredentials
import app.media.IdentifiedUser
import app.media.MediaConfiguration
import app.media.SessionClearRequest
import kotlin.concurrent.withLock
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.nio.file.Path

/** The chat's session (ChatSessionDataProvider, SessionAuthenticator) and the processor's sends, as the SDK's container joins them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatSessionTest {
    private lateinit var server: StandInServer
    private lateinit var container: ServiceContainer

    @Before
    fun start() {
        server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
        System.setProperty("app.serverUrl", server.baseUrl())
        container = ServiceContainer(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.serverUrl")
    }

    /** As SdkFacade.setConfiguration: the new configuration is stored, then the session is cleared. */
    private fun configure(key: String, identity: Credentials) {
        val storage = container.configurationRepository.storage
        // Only the write is held under the lock; the session is cleared after the lock is
        // released.
        storage.lock.withLock { storage.configuration = MediaConfiguration(key, "START", identity, null) }
        container.sessionClearer.clearSessionData(SessionClearRequest)
    }

    private val sessions get() = container.widgetConfigRepositoryProvider
    private fun send(conversationId: String, text: String) =
        runBlocking { container.conversationRepository.client().mutate(SendTextMutation(conversationId, text)).sendText.message }
    /**
     * Gives the text of each message, or null for one without a text payload. In the third test it
     * lists the newer message first.
     */
    private fun history(conversationId: String) = runBlocking {
        container.conversationRepository.client().query(MessagesQuery(conversationId, 0)).messages.edges.map { it!!.node.message.payload.onText?.value }
    }

    @Test
    fun `an anonymous user signs up once per channel key, and after a new configuration signs in again into its conversation`() = runBlocking {
        configure("key-a", EmptyCredentials.INSTANCE)
        val first = sessions.loadSessionData()
        // A second load under the same configuration returns the same object, not a new session.
        assertSame(first, sessions.loadSessionData())
        send(first.conversationId, "Hello")

        configure("key-b", EmptyCredentials.INSTANCE)
        // Another channel key gets another anonymous user.
        assertNotEquals(first.userId, sessions.loadSessionData().userId)

        configure("key-a", EmptyCredentials.INSTANCE)
        val again = sessions.loadSessionData()
        // Back on key-a, the same user and its conversation return, with a fresh token.
        assertEquals(first.userId, again.userId)
        assertNotEquals(first.authToken, again.authToken)
        assertEquals(listOf("Hello"), history(again.conversationId))
    }

    @Test
    fun `a user the host app names signs in with its JWT into the host app's conversation, and writes as itself`() = runBlocking {
        // The host app's user, conversation and JWT.
        configure("key-a", IdentifiedUser("host-user", "host-conversation", "jwt"))
        val session = sessions.loadSessionData()
        assertEquals("host-conversation", session.conversationId)
        assertEquals("host-user", send(session.conversationId, "Hi").author.userId)
    }

    @Test
    fun `a refused session token signs in again and the call is made once more with the new token`() = runBlocking {
        configure("key-a", EmptyCredentials.INSTANCE)
        val before = sessions.loadSessionData()
        send(before.conversationId, "one")

        // The server now refuses the current token, yet the send must still succeed as the same
        // user.
        server.expireChatSessions()
        assertEquals(before.userId, send(before.conversationId, "two").author.userId)
        assertNotEquals(before.authToken, sessions.loadSessionData().authToken)
        // Both texts are on the server, so the refused call was made again rather than lost.
        assertEquals(listOf("two", "one"), history(before.conversationId))
    }

    @Test
    fun `a sent text's placeholder gives way to the server's message, in one row, when the subscription brings it too`() = runBlocking {
        configure("key-a", EmptyCredentials.INSTANCE)
        val processor = container.chatProcessor
        // Starts collecting fileEvents with the sync task and its error handler. The delay below
        // gives the collection a second before the send.
        FlowHelpers.collectFlow(processor.fileEvents, ChatSyncTask(processor), null, ChatSyncErrorHandler(processor))
        delay(1_000)
        processor.sendText("Hello")
        // Polls up to 100 times, every 100 ms. Once a row leaves UPLOADING, return@repeat skips
        // the rest of each remaining pass, so the loop ends without further delays.
        repeat(100) { if (processor.messagesHolder.snapshot().messages.any { it.messageStatus != MessageStatus.UPLOADING }) return@repeat; delay(100) }
        // A further second for the subscription's copy of the message to arrive.
        delay(1_000)

        val session = sessions.loadSessionData()
        val serverId = container.conversationRepository.client().query(MessagesQuery(session.conversationId, 0))
            .messages.edges.single()!!.node.message.id
        // single fails if the placeholder and the server's message show as two rows.
        val shown = processor.messagesHolder.snapshot().messages.single()
        assertEquals(serverId, shown.messageId)
        assertNotEquals(MessageStatus.UPLOADING, shown.messageStatus)
        processor.fileEvents.reset()
    }

    @Test
    fun `a text the server does not take stays in the list as not sent`() = runBlocking {
        configure("key-a", EmptyCredentials.INSTANCE)
        val processor = container.chatProcessor
        // The session is made while the server still runs, so only the send fails.
        sessions.loadSessionData()
        server.stop()
        processor.sendText("Hello")
        // The same bounded poll as above, watching the single row.
        repeat(100) { if (processor.messagesHolder.snapshot().messages.single().messageStatus != MessageStatus.UPLOADING) return@repeat; delay(100) }
        // The row ends as ERROR, not UPLOADING, and stays in the list.
        assertEquals(MessageStatus.ERROR, processor.messagesHolder.snapshot().messages.single().messageStatus)
    }
}
