/*
 * Builds a CaptionUrlThree from a JSON object read field by field: the companion's reader matches
 * each name against fieldNames and fails when either string is absent. The caller opens and closes
 * the object; this code reads only its members.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class UrlAltButtonAdapter() : Adapter<CaptionUrlThree> {
  public companion object {
    public val fieldNames: List<String> = listOf("caption", "url")

    public fun readUrlAltButton(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CaptionUrlThree {
      var caption: String? = null
      var url: String? = null
      while(true) {
        // selectName gives the position of the name in fieldNames, so 0 is caption and 1 is url;
        // any other result ends the loop.
        when(reader.selectName(UrlAltButtonAdapter.fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // checkFieldNotMissing reports a missing field by throwing, before !! is reached.
      return CaptionUrlThree(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        url = url.also { checkFieldNotMissing(it, "url") }!!
      )
    }
  }
}
