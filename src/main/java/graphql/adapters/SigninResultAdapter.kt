/*
 * Maps the sign-in result object to SigninResult. The object has an optional "result" token object
 * and an optional "errors" list. Neither field is checked, so a response may carry either, both or
 * neither.
 */
package graphql.adapters

import api.ErrorItem
import api.SigninResult
import api.TokenData
import errors.ErrorItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SigninResultAdapter : Adapter<SigninResult> {

    /**
     * Index 0 is "result" and index 1 is "errors", matching the when branches below.
     */
    val RESPONSE_NAMES = listOf("result", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SigninResult {

        var result: TokenData? = null
        var errors: List<ErrorItem>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // TokenDataAdapter is wrapped by obj() and then nullable(), so a JSON null gives a
                // null result, while an object is read with its required "token".
                0 -> result = TokenDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> errors = ErrorItemAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Missing keys simply leave the matching property null.
        return SigninResult(
            result = result,
            errors = errors,
        )
    }

    /**
     * Both names are always written, with null values emitted as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SigninResult) {
        writer.name("result")
        TokenDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.result)
        writer.name("errors")
        ErrorItemAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
}
