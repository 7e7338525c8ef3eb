/*
 * Checks how the generated operations read and write JSON without a server: responses are parsed
 * from strings built by message, and requests are written into a buffer.
 */
package api

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import types.FileType
import types.Status

class ChatParsingTest {
    /**
     * Builds a newMessage response with the fixed id m1, time 5 and author around the given
     * payload JSON and status.
     */
    private fun message(payload: String, status: String = "READ") =
        """{"data":{"newMessage":{"__typename":"Message","id":"m1","time":5,"author":{"__typename":"Author","appId":"a",""" +
            """"userId":null,"metadata":{"instanceId":"i","appId":"a"}},"payload":$payload,"status":"$status"}}}"""

    private fun parse(json: String) = NewMessageSubscription("c").parseJsonResponse(json).dataAssertNoErrors.newMessage.message

    @Test
    fun payloadFillsOnlyTheVariantOfItsTypename() {
        // The File typename fills only onFile, leaving onText null, and the numeric time reads as
        // the Long 5.
        val m = parse(message("""{"__typename":"File","fileId":"f","url":"u","fileType":"PNG","dimensions":{"width":2,"height":3}}"""))
        assertEquals(FileType.PNG, m.payload.onFile?.fileType)
        assertEquals(3, m.payload.onFile?.dimensions?.height)
        assertNull(m.payload.onText)
        assertEquals(5L, m.time)
    }

    @Test
    fun unknownEnumValuesAndTypesReadAsUnknown() {
        // An unrecognised typename fills no variant, and unknown enum strings (ARCHIVED, BMP) map
        // to UNKNOWN__ instead of failing.
        val m = parse(message("""{"__typename":"Poll","value":"x"}""", status = "ARCHIVED"))
        assertEquals(Status.UNKNOWN__, m.status)
        assertNull(m.payload.onText)
        assertEquals(FileType.UNKNOWN__, parse(message("""{"__typename":"File","fileId":"f","url":"u","fileType":"BMP","dimensions":null}""")).payload.onFile?.fileType)
    }

    @Test
    fun aMissingRequiredFieldFailsNamingIt() {
        // A Text payload without its required value field makes parsing throw an ApolloException
        // whose message names that field.
        val e = runCatching { parse(message("""{"__typename":"Text"}""")) }.exceptionOrNull()
        assertTrue(e is ApolloException && e.message!!.contains("value"))
    }

    @Test
    fun absentOptionalVariablesAreLeftOut() {
        val buffer = Buffer()
        // With Optional.Absent the variables hold only conversationId, while a present true adds
        // tabActivity. The buffer is cleared between the two, so each read sees one request.
        ActiveMutation("c", Optional.Absent).composeJsonRequest(BufferedSinkJsonWriter(buffer))
        val request = buffer.readUtf8()
        assertTrue(request.contains(""""variables":{"conversationId":"c"}"""))
        buffer.clear()
        ActiveMutation("c", Optional.presentIfNotNull(true)).composeJsonRequest(BufferedSinkJsonWriter(buffer))
        assertTrue(buffer.readUtf8().contains(""""tabActivity":true"""))
    }
}
