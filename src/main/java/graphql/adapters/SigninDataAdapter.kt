/*
 * Handles the "signin" payload by passing its nested object to SigninResultAdapter through the
 * plain obj() wrapper. It does not buffer, because SigninResultAdapter never rewinds.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SigninData
import api.SigninResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SigninDataAdapter: Adapter<SigninData> {

  val RESPONSE_NAMES = listOf("signin")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SigninData {
    var signin: SigninResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> signin = SigninResultAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // "signin" is required: if it is absent, checkFieldNotMissing throws before the !! is reached.
    return SigninData(
      signin = signin.also { checkFieldNotMissing(it, "signin") }!!
    )
  }

  /**
   * Writes the name first, then the nested object through the same obj() wrapper used for reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SigninData) {
    writer.name("signin")
    SigninResultAdapter.obj().toJson(writer, customScalarAdapters, value.signin)
  }
}
