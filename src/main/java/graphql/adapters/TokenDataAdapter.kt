/*
 * Converts the token object, a single required string field "token", to and from TokenData.
 * SigninResultAdapter reaches it through obj().nullable().
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.TokenData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenDataAdapter : Adapter<TokenData> {

    val RESPONSE_NAMES = listOf("token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TokenData {

        var token: String? = null

        // For example, {"token": "abc"} matches index 0 once and then ends the loop. An empty
        // object ends the loop at once, and the check below then throws.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return TokenData(
            token = token.also { checkFieldNotMissing(it, "token") }!!,
        )
    }

    /**
     * Writes only the pair; the surrounding object comes from the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TokenData) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
