/*
 * Maps the object holding a required inactive field to InactiveData. The nested object is read and
 * written by ErrorsAdapter2 inside an obj() wrapper, which handles the braces of that inner
 * object.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.checkFieldNotMissing

import api.ActiveValue
import api.InactiveData

object InactiveAdapter : Adapter<InactiveData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "inactive"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InactiveData {
        var _inactive: ActiveValue? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            _inactive = ErrorsAdapter2.obj().fromJson(reader, customScalarAdapters)
        }

        // checkFieldNotMissing rejects a response that lacks inactive, and the following !! then
        // turns the checked value into the non-null type the constructor needs.
        return InactiveData(
                inactive = _inactive.also { checkFieldNotMissing(it, "inactive") }!!,
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InactiveData) {
        writer.name("inactive")
        ErrorsAdapter2.obj().toJson(writer, customScalarAdapters, value.inactive)
    }
}
