/*
 * Builds SendReferralObject from a single object in two reads. The first read takes "__typename";
 * after a rewind, MessageAdapter.readMessage consumes the whole object for the message. toJson
 * writes __typename and then lets MessageAdapter add its fields to the same object.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SendReferralObject
import app.messages.MessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SendReferralObjectAdapter: Adapter<SendReferralObject> {

  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReferralObject {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only "__typename" is taken here, and any other selectName result stops the scan.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename = typename

    // The fragment fields are read from the start of the same object
    reader.rewind()
    // The rewind above requires a reader that can replay the object, which SendReferralDataAdapter
    // provides via obj(true).
    val message = MessageAdapter.readMessage(reader, customScalarAdapters)

    // The typename check runs after readMessage, so an object without "__typename" fails only once
    // the message has been parsed.
    return SendReferralObject(
      __typename = __typename.also { checkFieldNotMissing(it, "__typename") }!!,
      message = message
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReferralObject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No separate object is opened for the message, so its fields sit beside __typename.
    MessageAdapter.writeMessage(writer, customScalarAdapters, value.message)
  }
}
