/*
 * Maps the "updateMessagePreview" result, a single required string, to UpdateMessagePreviewData
 * and back.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.UpdateMessagePreviewData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateMessagePreviewDataAdapter: Adapter<UpdateMessagePreviewData> {

  val RESPONSE_NAMES = listOf("updateMessagePreview")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMessagePreviewData {
    var updateMessagePreview: String? = null
    // Keys other than updateMessagePreview do not match. The loop stops when selectName returns
    // anything but 0, leaving the value null if the key never came.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> updateMessagePreview = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // A missing key makes checkFieldNotMissing throw rather than build data with no preview.
    return UpdateMessagePreviewData(
      updateMessagePreview = updateMessagePreview.also { checkFieldNotMissing(it, "updateMessagePreview") }!!
    )
  }

  /**
   * Writes the name and string value into an object the caller has already opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMessagePreviewData) {
    writer.name("updateMessagePreview")
    StringAdapter.toJson(writer, customScalarAdapters, value.updateMessagePreview)
  }
}
