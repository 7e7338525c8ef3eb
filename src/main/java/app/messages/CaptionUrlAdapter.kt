/*
 * Reads a caption and url object into a CaptionUrlOne through readCaptionUrl, and both fields are
 * required. The field list and the branches match those of CaptionLinkAdapter, but the result type
 * differs.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class CaptionUrlAdapter() : Adapter<CaptionUrlOne> {
  public companion object {
    public val fieldNames: List<String> = listOf("caption", "url")

    public fun readCaptionUrl(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CaptionUrlOne {
      var caption: String? = null
      var url: String? = null
      // The loop consumes name and value pairs until selectName gives an index with no branch. A
      // key repeated in the input keeps its last value.
      while(true) {
        when(reader.selectName(CaptionUrlAdapter.fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CaptionUrlOne(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        url = url.also { checkFieldNotMissing(it, "url") }!!
      )
    }
  }
}
