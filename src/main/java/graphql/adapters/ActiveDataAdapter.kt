/*
 * Converts a payload whose single "active" field holds a nested object into ActiveMutationData,
 * and back. The nested object goes to ErrorsAdapter through the obj() wrapper, which opens and
 * closes the JSON object around it.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.ActiveMutationData
import api.ActiveValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ActiveDataAdapter : Adapter<ActiveMutationData> {

    /**
     * The order of this list matters: selectName returns a position in it, and position 0 is the
     * "active" branch below.
     */
    val RESPONSE_NAMES = listOf("active")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveMutationData {

        var active: ActiveValue? = null

        while (true) {
            // Any result other than 0 ends the loop, so "active" stays null if the object never
            // named it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> active = ErrorsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // checkFieldNotMissing throws when "active" was not read, so the following !! never meets
        // a null.
        return ActiveMutationData(
            active = active.also { checkFieldNotMissing(it, "active") }!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveMutationData) {
        writer.name("active")
        ErrorsAdapter.obj().toJson(writer, customScalarAdapters, value.active)
    }
}
