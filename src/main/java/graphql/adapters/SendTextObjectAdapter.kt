/*
 * Reads one object twice to produce SendTextObject. A scan first collects "__typename"; the reader
 * is then rewound so MessageAdapter.readMessage can read the object from its first field. Writing
 * puts __typename and the message fields into the one object opened by the caller.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SendTextObject
import app.messages.MessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SendTextObjectAdapter: Adapter<SendTextObject> {

  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendTextObject {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The scan stops at the first selectName result other than 0, having kept only the
        // typename.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename = typename

    // The fragment fields are read from the start of the same object
    reader.rewind()
    // This relies on the buffered reader from SendTextDataAdapter's obj(true), since rewind has to
    // replay fields that were already passed.
    val message = MessageAdapter.readMessage(reader, customScalarAdapters)

    // The typename check follows the message read, so a missing "__typename" throws only after
    // readMessage has run.
    return SendTextObject(
      __typename = __typename.also { checkFieldNotMissing(it, "__typename") }!!,
      message = message
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendTextObject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The message fields go into the same object, after __typename.
    MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
  }
}
