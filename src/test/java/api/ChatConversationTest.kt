/*
 * Each test gets a freshly seeded server and an Apollo client pointed at its /graphql path, and
 * both are closed again after it.
 */
package api

import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubs.server.StandInServer
import java.nio.file.Path

/** The customer's message goes to the chat server, which stores it and pushes it to the subscription. */
class ChatConversationTest {
    private lateinit var server: StandInServer
    private lateinit var client: ApolloClient

    @Before
    fun start() {
        server = StandInServer.fromSeed(Path.of("stubs/server/seed.json")).start(0)
        client = ApolloClient.Builder().serverUrl(server.baseUrl() + "/graphql").build()
    }

    @After
    fun stop() {
        client.close()
        server.stop()
    }

    @Test
    fun sentTextIsPushedAndKeptInTheHistory() = runBlocking {
        // The timeout makes a push that never comes fail the test instead of hanging it.
        withTimeout(20_000) {
            // The subscription starts before the mutation and gets a second to register, so its
            // first push is the message sent next.
            val pushed = async { client.subscription(NewMessageSubscription("c1")).toFlow().first() }
            delay(1_000)
            val sent = client.mutation(SendTextMutation("c1", "Hello")).execute().dataAssertNoErrors.sendText.message
            assertEquals("Hello", sent.payload.onText?.value)

            val message = pushed.await().dataAssertNoErrors.newMessage.message
            assertEquals(sent.id, message.id)
            assertEquals("Hello", message.payload.onText?.value)
            assertEquals(types.Status.DELIVERED, message.status)

            val history = client.query(MessagesQuery("c1", 0)).execute().dataAssertNoErrors.messages
            // The history must hold exactly the one sent message, so the seed may give
            // conversation c1 no others in this page.
            assertEquals(listOf(sent.id), history.edges.map { it?.node?.message?.id })
        }
    }
}
