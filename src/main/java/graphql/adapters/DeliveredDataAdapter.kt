/*
 * Reads and writes DeliveredData as an object holding one required string, "delivered", with
 * Apollo's StringAdapter handling the value.
 */
package graphql.adapters

import com.apollographql.apollo3.api.checkFieldNotMissing

import api.DeliveredData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeliveredDataAdapter : Adapter<DeliveredData> {

    val RESPONSE_NAMES = listOf("delivered")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveredData {

        var delivered: String? = null

        // Any selectName result other than 0 ends the loop. If "delivered" was never seen, the
        // variable stays null and the check below throws.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> delivered = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return DeliveredData(
            delivered = delivered.also { checkFieldNotMissing(it, "delivered") }!!,
        )
    }

    /**
     * Emits only the name/value pair; whoever wraps this adapter opens and closes the enclosing
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveredData) {
        writer.name("delivered")
        StringAdapter.toJson(writer, customScalarAdapters, value.delivered)
    }
}
