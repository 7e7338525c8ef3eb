/*
 * Reads a JSON object holding a caption and a buttonId into an AltCaptionButton. The companion's
 * fieldNames list gives each name its index, and readActionButtonDefault matches on those indexes,
 * so the list order and the when branches must change together.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class ActionButtonDefaultAdapter() : Adapter<AltCaptionButton> {
  public companion object {
    public val fieldNames: List<String> = listOf("caption", "buttonId")

    public fun readActionButtonDefault(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AltCaptionButton {
      var caption: String? = null
      var buttonId: String? = null
      // The caller must already be inside the object, because this loop neither opens nor closes
      // it. If a key appears twice, the later value overwrites the earlier one.
      while(true) {
        when(reader.selectName(ActionButtonDefaultAdapter.fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> buttonId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AltCaptionButton(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        buttonId = buttonId.also { checkFieldNotMissing(it, "buttonId") }!!
      )
    }
  }
}
