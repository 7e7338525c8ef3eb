/*
 * Reads a caption and buttonId object into a CaptionButton through readSimpleButton, and both
 * fields are required. The field list and branches match those of ActionButtonDefaultAdapter, but
 * the result type differs.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class SimpleButtonAdapter() : Adapter<CaptionButton> {
  public companion object {
    public val fieldNames: List<String> = listOf("caption", "buttonId")

    public fun readSimpleButton(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CaptionButton {
      var caption: String? = null
      var buttonId: String? = null
      // The loop consumes pairs until selectName returns an index with no branch, and a repeated
      // key keeps its last value.
      while(true) {
        when(reader.selectName(SimpleButtonAdapter.fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Given {"buttonId":"b1"} alone, caption remains null, so the read fails on caption.
      return CaptionButton(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        buttonId = buttonId.also { checkFieldNotMissing(it, "buttonId") }!!
      )
    }
  }
}
