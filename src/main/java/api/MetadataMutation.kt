/*
 * Builds the metadata mutation for one conversationId. The caller wraps each field it wants sent
 * in Optional.Present and leaves the rest Absent. serializeVariables() then emits only the present
 * keys, document() declares every variable the server may receive, and adapter() decodes the reply
 * into MetadataData. Adding a field means changing the constructor, document() and
 * serializeVariables() together.
 */
package api

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import graphql.adapters.MetadataFieldAdapter
import inputs.CustomParamInputAdapter

/**
 * Every field except conversationId is wrapped in Optional and written only in the Optional.Present case.
 * conversationId is declared String! in document() and is always written.
 */
data class MetadataMutation(
        val conversationId: String,
        val firstName: Optional<String?>,
        val lastName: Optional<String?>,
        val name: Optional<String?>,
        val imageFileId: Optional<String?>,
        val locale: Optional<String?>,
        val timeZone: Optional<String?>,
        val phoneNumber: Optional<String?>,
        val email: Optional<String?>,
        val customParams: Optional<List<CustomParamInput>?>
) : Mutation<MetadataData> {
    override fun adapter(): Adapter<MetadataData> = MetadataFieldAdapter.obj()

    /**
     * A fixed string; nothing here derives it from document(), so editing the document leaves it
     * unchanged.
     */
    override fun id(): String =
            "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"

    /**
     * Each $ variable declared here must match a key passed to writer.name in serializeVariables().
     * The response selects only __typename and errors.
     */
    override fun document(): String =
            "mutation metadata(\$conversationId: String!, \$firstName: String, \$lastName: String, \$name: String, \$imageFileId: String, \$locale: String, \$timeZone: String, \$phoneNumber: String, \$email: String, \$customParams: [CustomParamInput!]) { metadata(conversationId: \$conversationId, firstName: \$firstName, lastName: \$lastName, name: \$name, imageFileId: \$imageFileId, locale: \$locale, timeZone: \$timeZone, phoneNumber: \$phoneNumber, email: \$email, customParams: \$customParams) { __typename errors } }"

    /**
     * Must match the operation name in the document returned by document().
     */

    override fun rootField() = compiledRoot("Mutation")
    override fun name(): String =
            "metadata"

    // Writes the variables; optional ones only when present
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Written first and with no condition, because $conversationId is declared String!, and
        // leaving out a non-null variable is a GraphQL validation error.
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        // Each block below follows one rule. For example, firstName = Optional.Present("abc")
        // writes "firstName": "abc", Optional.Present(null) writes "firstName": null, and
        // Optional.Absent writes nothing.
        if (firstName is Optional.Present) {
            writer.name("firstName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, firstName)
        }
        if (lastName is Optional.Present) {
            writer.name("lastName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, lastName)
        }
        if (name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, name)
        }
        if (imageFileId is Optional.Present) {
            writer.name("imageFileId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, imageFileId)
        }
        if (locale is Optional.Present) {
            writer.name("locale")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, locale)
        }
        if (timeZone is Optional.Present) {
            writer.name("timeZone")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, timeZone)
        }
        if (phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, phoneNumber)
        }
        if (email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, email)
        }
        // customParams is written through an adapter built around CustomParamInputAdapter, not the
        // string adapter above, to match [CustomParamInput!] in document().
        if (customParams is Optional.Present) {
            writer.name("customParams")
            // Read right to left: present() unwraps the Optional, nullable() lets a null list go
            // out as JSON null, and list() writes a JSON array. obj() writes each CustomParamInput
            // through CustomParamInputAdapter, and an empty list becomes [].
            CustomParamInputAdapter.obj().list().nullable().present().toJson(
                    writer,
                    customScalarAdapters,
                    customParams
            )
        }
    }
}
