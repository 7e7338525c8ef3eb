/*
 * Reads and writes the "signup" payload, delegating its nested object to CredentialsAdapter
 * through obj().nullable().
 */
package graphql.adapters

import api.SignupResult
import api.SignupData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SignupDataAdapter : Adapter<SignupData> {
    val RESPONSE_NAMES = listOf("signup")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupData {
        var signup: SignupResult? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null yields null here. An absent key leaves signup null too, because no
                // missing-field check follows, unlike the required credential fields inside.
                0 -> signup = CredentialsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SignupData(
            signup = signup,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupData) {
        // A null signup is written as "signup": null.
        writer.name("signup")
        CredentialsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signup)
    }
}
