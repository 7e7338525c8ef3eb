/*
 * Builds a SendButton from one object in two passes: it takes __typename first, then rewinds so
 * MessageAdapter.readMessage sees the same object from its start. toJson writes __typename
 * followed by the message fields into that one object.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SendButton
import app.messages.MessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedObjectAdapter : Adapter<SendButton> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendButton {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      // The rewind above works only on a reader that can replay the object, such as the buffered
      // one obj(true) provides, so this adapter has to be reached through such a wrapper.
      val message = MessageAdapter.readMessage(reader, customScalarAdapters)


      // typename is checked after the message is read, so a missing __typename throws only after
      // readMessage has run.
      return SendButton(
        message = message,
        __typename = typename.also { checkFieldNotMissing(it, "__typename") }!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendButton) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
    }
  }
