/*
 * Maps the object holding messages to MessagesData, passing the nested connection object to
 * ConnectionAdapter through obj(), which opens and closes that object's braces.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.MessagesData
import api.MessagesConnection

object MessagesAdapter : Adapter<MessagesData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "messages"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessagesData {
        var _messages: MessagesConnection? = null
        // The loop stops at the first result from selectName other than index 0. If messages never
        // appeared, the check below fails rather than building a value with a missing connection.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            _messages = ConnectionAdapter.obj().fromJson(reader, customScalarAdapters)
        }

        return MessagesData(
                messages = _messages.also { checkFieldNotMissing(it, "messages") }!!,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessagesData) {
        writer.name("messages")
        ConnectionAdapter.obj().toJson(writer, customScalarAdapters, value.messages)
    }
}
