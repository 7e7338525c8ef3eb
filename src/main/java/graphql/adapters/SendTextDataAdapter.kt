/*
 * Maps the "sendText" result to SendTextData. The nested object is delegated to
 * SendTextObjectAdapter through obj(true), so it is buffered before being read.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SendTextData
import api.SendTextObject
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SendTextDataAdapter: Adapter<SendTextData> {

  val RESPONSE_NAMES = listOf("sendText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendTextData {
    var sendText: SendTextObject? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Without the buffered wrapper, the rewind inside SendTextObjectAdapter would have nothing
        // to replay.
        0 -> sendText = SendTextObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // "sendText" is required; if it never appears, checkFieldNotMissing throws.
    return SendTextData(
      sendText = sendText.also { checkFieldNotMissing(it, "sendText") }!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendTextData) {
    writer.name("sendText")
    // Output uses the same buffered wrapper as input.
    SendTextObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendText)
  }
}
