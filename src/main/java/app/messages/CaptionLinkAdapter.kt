/*
 * Reads a caption and url object into a CaptionUrlTwo through the companion's readCaptionLink. The
 * abstract class itself declares nothing beyond that companion. Positions 0 and 1 in fieldNames
 * select the caption and url branches.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class CaptionLinkAdapter() : Adapter<CaptionUrlTwo> {
  public companion object {
    public val fieldNames: List<String> = listOf("caption", "url")

    public fun readCaptionLink(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CaptionUrlTwo {
      var caption: String? = null
      var url: String? = null
      while(true) {
        when(reader.selectName(CaptionLinkAdapter.fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. Given only {"caption":"Go"}, url stays null and
      // checkFieldNotMissing fails the read.
      return CaptionUrlTwo(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        url = url.also { checkFieldNotMissing(it, "url") }!!
      )
    }
  }
}
