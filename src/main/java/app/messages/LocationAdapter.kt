/*
 * Decodes a Location2 from an object holding latitude and longitude numbers. Both must be present,
 * and there is no matching writer.
 */
package app.messages

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.checkFieldNotMissing

abstract class LocationAdapter: Adapter<Location2> {
    companion object {
        fun readLocation(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location2 {
            var latitude: Double? = null
            var longitude: Double? = null
            loop@while (true) {
                // Index 0 maps to latitude and 1 to longitude, following locationFields. Any other
                // result ends the object and builds the value, throwing via checkFieldNotMissing
                // when either coordinate is null.
                when(reader.selectName(locationFields)) {
                    0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> return Location2(
                        latitude = latitude.also { checkFieldNotMissing(it, "latitude") }!!,
                        longitude = longitude.also { checkFieldNotMissing(it, "longitude") }!!
                    )
                }
            }
        }

        val locationFields = listOf(
            "latitude",
            "longitude"
        )
    }
}
