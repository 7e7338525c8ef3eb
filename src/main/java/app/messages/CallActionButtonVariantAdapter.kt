/*
 * Reads a call action, a caption and a phone number, from Apollo's JSON reader into CallActionTwo.
 * readCallAction matches each field name against fieldNames, parses both as strings, and leaves
 * the loop once selectName gives no index of that list.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing


public abstract class CallActionButtonVariantAdapter() : Adapter<CallActionTwo> {
  public companion object {
    /**
     * The field order matches the branches below: caption at 0 and phoneNumber at 1.
     */
    public val fieldNames: List<String> = listOf("caption", "phoneNumber")

    public fun readCallAction(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CallActionTwo {
      var caption: String? = null
      var phoneNumber: String? = null
      while(true) {
        when(reader.selectName(CallActionButtonVariantAdapter.fieldNames)) {
          0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // checkFieldNotMissing throws for a field never read, so each !! is reached only with a
      // value.
      return CallActionTwo(
        caption = caption.also { checkFieldNotMissing(it, "caption") }!!,
        phoneNumber = phoneNumber.also { checkFieldNotMissing(it, "phoneNumber") }!!
      )
    }
  }
}
