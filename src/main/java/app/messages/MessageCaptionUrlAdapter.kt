/*
 * Reads an object with message, caption and url strings into a UrlButtonTemplate, and all three
 * are required. Positions 0, 1 and 2 in fieldNames match the three when branches, so the list and
 * the branches must change together.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class MessageCaptionUrlAdapter() : Adapter<UrlButtonTemplate> {
  public companion object {
    public val fieldNames: List<String> = listOf("message", "caption", "url")

    public fun readMessageCaptionUrl(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UrlButtonTemplate {
      var message: String? = null
      var caption: String? = null
      var url: String? = null
      // The caller opens and closes the object. Any selectName result that has no branch ends the
      // loop.
      while(true) {
        when(reader.selectName(MessageCaptionUrlAdapter.fieldNames)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If message and caption are present but url is absent, url stays null and the read fails on
      // url, even though the other two fields were read.
      return UrlButtonTemplate(
        message = message.also { checkFieldNotMissing(it, "message") }!!,
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        url = url.also { checkFieldNotMissing(it, "url") }!!
      )
    }
  }
}
