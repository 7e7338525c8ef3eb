/*
 * Reads a CallActionThree from an object with caption and phoneNumber strings, both required. The
 * companion holds the parser and its name list, and there is no writer.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing

abstract class CallButtonAltAdapter: Adapter<CallActionThree> {
    companion object {

        val captionFields = listOf("caption", "phoneNumber")
        fun readCallButton(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallActionThree {
            var caption: String? = null
            var phoneNumber: String? = null
            loop@while (true) {
                // Any result other than 0 or 1 ends the loop and builds the value; a null caption
                // or phoneNumber throws through checkFieldNotMissing before !! is reached.
                when(reader.selectName(captionFields)) {
                    0 -> caption = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return CallActionThree(caption.also { checkFieldNotMissing(it, "caption") }!!, phoneNumber.also { checkFieldNotMissing(it, "phoneNumber") }!!)
                }
            }
        }
    }
}
