/*
 * Reads a url and a list of button sets into a VideoTemplate, and both fields are required. Each
 * list element is read by ActionButtonAltAdapter, wrapped by obj(true) and list().
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class UrlButtonsAdapter() : Adapter<VideoTemplate> {
  public companion object {
    public val fieldNames: List<String> = listOf("url", "buttons")

    public fun readUrlButtons(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VideoTemplate {
      var url: String? = null
      var buttons: List<ActionButtonSet>? = null
      while(true) {
        when(reader.selectName(UrlButtonsAdapter.fieldNames)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array, with each element an object passed to the wrapped adapter.
          // An empty array gives an empty list, which passes the missing-field check because it is
          // not null.
          1 -> buttons =
              ActionButtonAltAdapter.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return VideoTemplate(
        url = url.also { checkFieldNotMissing(it, "url") }!!,
        buttons = buttons.also { checkFieldNotMissing(it, "buttons") }!!
      )
    }
  }
}
