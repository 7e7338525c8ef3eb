/*
 * Wraps the "sendFile" result. Its nested object is handed to SendFileObjectAdapter through
 * obj(true), the buffered form of the object wrapper.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SendFileData
import api.SendFileObject
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SendFileDataAdapter: Adapter<SendFileData> {

  val RESPONSE_NAMES = listOf("sendFile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendFileData {
    var sendFile: SendFileObject? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole nested object before delegating. That buffering is what lets
        // SendFileObjectAdapter call rewind and read the same fields a second time.
        0 -> sendFile = SendFileObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // The field is required: if it is absent, checkFieldNotMissing throws.
    return SendFileData(
      sendFile = sendFile.also { checkFieldNotMissing(it, "sendFile") }!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendFileData) {
    writer.name("sendFile")
    SendFileObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.sendFile)
  }
}
