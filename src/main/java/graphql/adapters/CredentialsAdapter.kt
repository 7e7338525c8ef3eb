/*
 * Maps a flat object with two string fields, "userId" and "password", to SignupResult and back.
 * SignupDataAdapter reaches it through obj().nullable(), so this adapter only ever handles the
 * inside of the object.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.SignupResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CredentialsAdapter : Adapter<SignupResult> {
    val RESPONSE_NAMES = listOf("userId", "password")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupResult {
        var userId: String? = null
        var password: String? = null
        // Fields may arrive in any order. A repeated name overwrites the earlier value, and any
        // selectName result other than 0 or 1 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> password = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required. If either is absent, checkFieldNotMissing throws before the
        // result is built.
        return SignupResult(
            userId = userId.also { checkFieldNotMissing(it, "userId") }!!,
            password = password.also { checkFieldNotMissing(it, "password") }!!,
        )
    }

    /**
     * Writes only name/value pairs, with no beginObject or endObject, so an enclosing wrapper must
     * already have opened the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupResult) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("password")
        StringAdapter.toJson(writer, customScalarAdapters, value.password)
    }
}
