/*
 * Reads one object in two passes. The first pass picks out "__typename"; then the reader is
 * rewound and MessageAdapter.readMessage reads the same object to build the message part. Writing
 * mirrors this, emitting __typename and then the message fields into the same object.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SendFileObject
import app.messages.MessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SendFileObjectAdapter: Adapter<SendFileObject> {

  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendFileObject {
    var typename: String? = null
    while (true) {
      // Only "__typename" is captured in this pass, and the loop ends once selectName reports no
      // further match.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename = typename

    // The fragment fields are read from the start of the same object
    reader.rewind()
    // This depends on the rewind above, which works on the buffered reader that
    // SendFileDataAdapter supplies through obj(true). The message itself gets no missing-field
    // check here.
    val message = MessageAdapter.readMessage(reader, customScalarAdapters)

    // __typename is checked only after readMessage returns, so a missing typename throws after the
    // message has already been read.
    return SendFileObject(
      __typename = __typename.also { checkFieldNotMissing(it, "__typename") }!!,
      message = message
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendFileObject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The message fields follow __typename inside the one object that the caller's wrapper opened.
    MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
  }
}
