/*
 * Reads a caption and phoneNumber pair into a CallActionOne through readCaptionPhone. Both strings
 * must be present for the read to succeed.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class CaptionPhoneAdapter() : Adapter<CallActionOne> {
  public companion object {
    public val fieldNames: List<String> = listOf("caption", "phoneNumber")

    public fun readCaptionPhone(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CallActionOne {
      var caption: String? = null
      var phoneNumber: String? = null
      // Each selectName result picks a branch by its position in fieldNames, and any result
      // without a branch ends the loop. The caller opens and closes the surrounding object.
      while(true) {
        when(reader.selectName(CaptionPhoneAdapter.fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Given {"caption":"Call us"} with no phoneNumber key, phoneNumber is still null here, so
      // the read fails on that field.
      return CallActionOne(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        phoneNumber = phoneNumber.also { checkFieldNotMissing(it, "phoneNumber") }!!
      )
    }
  }
}
